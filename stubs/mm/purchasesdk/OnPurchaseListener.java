// Stand-in for the MM billing SDK's listener, which can't be had here: the callbacks that the
// game's IAPListener answers.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onAfterApply();

	void onAfterDownload();

	void onBeforeApply();

	void onBeforeDownload();

	void onBillingFinish(int statusCode, HashMap paidInfo);

	void onInitFinish(int statusCode);

	void onQueryFinish(int statusCode, HashMap info);

	void onUnsubscribeFinish(int statusCode);
}
