// Stand-in for China Mobile's MM billing SDK, which can't be had here. No billing service is
// reached: init always reports ready, and every order ends unpaid.
package mm.purchasesdk;

import android.content.Context;

public class Purchase {
	// The stand-in's own status codes; neither is one that the game counts as paid.
	public static final int READY = 0;
	public static final int UNPAID = 2;

	private static Purchase instance;

	public static Purchase getInstance() {
		if (instance == null)
			instance = new Purchase();
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
		// No billing service here to hand them to.
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(READY);
	}

	public void order(Context context, String payCode, OnPurchaseListener listener) {
		listener.onBillingFinish(UNPAID, null);
	}

	public static String getReason(int statusCode) {
		switch (statusCode) {
		case READY:
			return "计费替身已就绪";
		case UNPAID:
			return "未付费（计费替身）";
		default:
			return "状态码 " + statusCode;
		}
	}
}
