package com.brivarix.util;

@SuppressWarnings("all")
public final class BuildConfig {
  public final static boolean DEBUG = false;
}
