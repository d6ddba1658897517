/*
 * Drives PayModuleMM's ordering and billing callbacks under Robolectric with HelloLua started, and
 * checks the exact native reports recorded by ShadowJniNative and the toasts shown.
 */
package com.brivarix.sdk;

import static org.junit.Assert.assertEquals;

import com.brivarix.util.R;

import org.cocos2dx.hellolua.HelloLua;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PayModuleMMTest {
	private HelloLua activity;

	@Before
	public void startApp() {
		activity = Robolectric.setupActivity(HelloLua.class);
		// Cleared after start-up so each test sees only the native calls its own steps cause.
		ShadowJniNative.calls.clear();
	}

	@Test
	public void unpaidOrderReportsFailureToTheGame() {
		((BasePayModule) BasePayModule.getInstance()).submitOrder("000000000001", "道具", 2,
				BasePayModule.SDK_PAY_CODE_TYPE_JIESUO);
		// The stub Purchase always ends an order unpaid, so this pins the three reports an unpaid
		// unlock order produces, in this exact order.
		assertEquals(Arrays.asList("payNocation(-1,0)", "payNocation(0,1)", "payNocation(-1,0)"),
				ShadowJniNative.calls);
	}

	@Test
	public void payFailMsgShowsToast() {
		// Called statically with no arguments; the toast text comes from the s_payfail resource.
		PayModuleMM.payFailMsg();
		assertEquals(activity.getString(R.string.s_payfail), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void billingOutcomes() {
		HashMap<String, String> paidInfo = new HashMap<>();
		paidInfo.put("LeftDay", "30");
		paidInfo.put("OrderId", "order-1");
		paidInfo.put("Paycode", "000000000001");
		paidInfo.put("TradeID", "trade-1");
		// Status codes 102, 104 and 1001 all count as paid: for example, 104 with the unlock type
		// gives one call, payNocation(1, that type's value), for both pay types.
		for (int status : new int[] { 102, 104, 1001 }) {
			for (int payType : new int[] { BasePayModule.SDK_PAY_CODE_TYPE_DUIHUAN, BasePayModule.SDK_PAY_CODE_TYPE_JIESUO }) {
				ShadowJniNative.calls.clear();
				// Set directly because the listener reads it for the second argument of its
				// report.
				BasePayModule.currentPayType = payType;
				PayModuleMM.mListener.onBillingFinish(status, paidInfo);
				assertEquals(Arrays.asList("payNocation(1," + payType + ")"), ShadowJniNative.calls);
			}
		}
		// Each refusal pairs a status code with the toast it should show; 1201 and 1213 share the
		// cancel message.
		int[][] refusals = { { 1201, R.string.s_cancel_order }, { 1105, R.string.s_not_right }, { 1213, R.string.s_cancel_order } };
		for (int[] refusal : refusals) {
			ShadowJniNative.calls.clear();
			// Refusals are passed null paidInfo and report -1 with type 0, whatever currentPayType
			// was left at by the loop above.
			PayModuleMM.mListener.onBillingFinish(refusal[0], null);
			assertEquals(Arrays.asList("payNocation(-1,0)"), ShadowJniNative.calls);
			assertEquals(activity.getString(refusal[1]), ShadowToast.getTextOfLatestToast());
		}
	}
}
