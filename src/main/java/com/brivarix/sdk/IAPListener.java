/*
 * Receives MM purchase SDK callbacks and turns them into calls to JniNative.payNocation, plus
 * toasts for cancellation. Billing results fall into four groups: cancel codes, code 1105, the
 * success codes and everything else. On success, the static BasePayModule.currentPayType (set by
 * submitOrder before the order) picks the second argument sent to native code. Init results go to
 * the IAPHandler as message 10000, carrying a readable reason string.
 */
package com.brivarix.sdk;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.brivarix.util.R;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
	private final String TAG = "dxj";
	private Context mContext;
	private IAPHandler iapHandler;

	public IAPListener(Context context, IAPHandler iapHandler) {
		mContext = context;
		this.iapHandler = iapHandler;
	}


	@Override
	public void onAfterApply() {
	}

	@Override
	public void onAfterDownload() {
	}

	@Override
	public void onBeforeApply() {
	}

	@Override
	public void onBeforeDownload() {
	}

	@Override
	public void onBillingFinish(int statusCode, HashMap paidInfo) {
		Log.d(TAG, "billing finish, status code = " + statusCode);

		// Cancellation reports -1 with 0 to native code and never looks at the pay type.
		if (1201 == statusCode || 1213 == statusCode) {
			// 订购结果为取消状态码为1201或1213。
			new JniNative().payNocation(-1, 0);
			Toast.makeText(mContext, R.string.s_cancel_order, Toast.LENGTH_LONG).show();

		} else if (1105 == statusCode) {
			// Handled like a cancel toward native code, but shows the s_not_right text instead.
			new JniNative().payNocation(-1, 0);
			Toast.makeText(mContext, R.string.s_not_right, Toast.LENGTH_LONG).show();

		} else {
			String result = "订购结果：订购成功";
			iapHandler.obtainMessage(10001);
			JniNative jni = new JniNative();
			Log.e(TAG, " call C++ ");
			// For pay type 0 or 1 the switch returns early, so the trailing payNocation(-1, 0) and
			// print run only when currentPayType is something else, e.g. still -1.
			if (statusCode == 102 || statusCode == 104 || statusCode == 1001) {
				// 交易成功
				// 获得交易的详细信息
				if (paidInfo != null) {
					// 剩余时长
					String leftday = (String) paidInfo.get("LeftDay");
					// Each detail is appended only when present and non-blank; result feeds only
					// the println at the end.
					if (leftday != null && leftday.trim().length() != 0) {
						result += (",剩余时间 ： " + leftday);
					}
					// 订单ID
					String orderID = (String) paidInfo.get("OrderId");
					if (orderID != null && orderID.trim().length() != 0) {
						result += (",OrderID ： " + orderID);
					}
					// 计费代码
					String paycode = (String) paidInfo.get("Paycode");
					if (paycode != null && paycode.trim().length() != 0) {
						result += (",Paycode:" + paycode);
					}
					// 流水号
					String tradeID = (String) paidInfo.get("TradeID");
					if (tradeID != null && tradeID.trim().length() != 0) {
						result += (",tradeid:" + tradeID);
					}
				}
				switch (BasePayModule.currentPayType) {
				case BasePayModule.SDK_PAY_CODE_TYPE_DUIHUAN:
					jni.payNocation(1,
							BasePayModule.SDK_PAY_CODE_TYPE_DUIHUAN);
					return;
				case BasePayModule.SDK_PAY_CODE_TYPE_JIESUO:
					jni.payNocation(1,
							BasePayModule.SDK_PAY_CODE_TYPE_JIESUO);
					return;
				default:
					break;
				}
			} else {
				// For other codes native code is told -1,0, then 0 with the pay type, and then
				// -1,0 again after the switch.
				result = "订购结果：" + Purchase.getReason(statusCode);
				jni.payNocation(-1, 0);
				switch (BasePayModule.currentPayType) {
				case BasePayModule.SDK_PAY_CODE_TYPE_DUIHUAN:
					jni.payNocation(0,
							BasePayModule.SDK_PAY_CODE_TYPE_DUIHUAN);
					break;
				case BasePayModule.SDK_PAY_CODE_TYPE_JIESUO:
					jni.payNocation(0,
							BasePayModule.SDK_PAY_CODE_TYPE_JIESUO);
					break;
				default:
					break;
				}
			}
			jni.payNocation(-1, 0);
			System.out.println(result);
		}
	}

	@Override
	public void onInitFinish(int statusCode) {
		Log.e(TAG, "Init finish, status code = " + statusCode);
		// obtainMessage ties the message to iapHandler, so sendToTarget delivers the reason on
		// that handler's thread.
		Message msg = iapHandler.obtainMessage(10000);
		String result = "初始化结果：" + Purchase.getReason(statusCode);
		msg.obj = result;
		msg.sendToTarget();
	}

	@Override
	public void onQueryFinish(int status, HashMap info) {
	}

	@Override
	public void onUnsubscribeFinish(int status) {
	}

	


}
