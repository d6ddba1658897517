/*
 * Starts HelloLua under Robolectric, with the engine and billing stubs, and checks its content
 * view, the billing-init toast, and which window-focus changes reach native code through
 * ShadowJniNative.
 */
package org.cocos2dx.hellolua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.brivarix.sdk.ShadowJniNative;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HelloLuaTest {
	@Test
	public void startShowsGameViewAndInitResult() {
		HelloLua activity = Robolectric.setupActivity(HelloLua.class);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The stub Cocos2dxActivity sets the view from onCreateGLSurfaceView as the content
		// itself, so it is child 0.
		assertTrue(content.getChildAt(0) instanceof LuaGLSurfaceView);
		String shown = ShadowToast.getTextOfLatestToast();
		System.out.println("Toast: " + shown);
		// The stub init reports READY at once, so the toast shows the fixed prefix followed by
		// getReason(READY).
		assertEquals("初始化结果：" + Purchase.getReason(Purchase.READY), shown);
		activity.dismissProgressDialog();
	}

	@Test
	public void focusChangesAfterTheFirstReachNativeCode() {
		ActivityController<HelloLua> controller = Robolectric.buildActivity(HelloLua.class).setup();
		// Resetting flag to 0 makes the next focus change the first: of true, false, true, the
		// first is dropped and only background then resume reach native code.
		HelloLua.flag = 0;
		ShadowJniNative.calls.clear();
		controller.windowFocusChanged(true);
		controller.windowFocusChanged(false);
		controller.windowFocusChanged(true);
		assertEquals(Arrays.asList("EnterBackgound", "EnterResume"), ShadowJniNative.calls);
	}
}
