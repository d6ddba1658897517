/*
 * Native entry points called on resume, on going to background, and with payment results.
 */
package com.brivarix.sdk;

/** Calls into the game's native library cocos2dlua, which HelloLua loads. */
public class JniNative {
	public native void EnterResume();

	public native void EnterBackgound();

	public native void payNocation(int result, int payType);
}
