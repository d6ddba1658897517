/*
 * Shows the string carried by any message coded 10000 as a long toast; other message codes are
 * ignored.
 */
package com.brivarix.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

public class IAPHandler extends Handler {
	private Activity mActivity;

	public IAPHandler(Activity activity) {
		// Bound to the main looper, so messages sent from any thread are handled on the UI thread.
		super(Looper.getMainLooper());
		mActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 10000) {
			Toast.makeText(mActivity, (String) msg.obj, Toast.LENGTH_LONG).show();
		}
	}
}
