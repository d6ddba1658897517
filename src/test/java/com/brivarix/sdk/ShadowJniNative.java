/*
 * Replaces JniNative's native methods under Robolectric, so no native library is loaded; each call
 * is appended as text to one static list, which tests clear and then compare.
 */
package com.brivarix.sdk;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Records the calls that would reach the game's native library. */
@Implements(JniNative.class)
public class ShadowJniNative {
	/**
	 * Static and shared by every test in the run, so each test must clear it before the steps it
	 * checks; entries are matched as exact strings such as "payNocation(1,0)".
	 */
	public static final List<String> calls = new ArrayList<>();

	@Implementation
	protected void EnterResume() {
		calls.add("EnterResume");
	}

	@Implementation
	protected void EnterBackgound() {
		calls.add("EnterBackgound");
	}

	@Implementation
	protected void payNocation(int result, int payType) {
		calls.add("payNocation(" + result + "," + payType + ")");
	}
}
