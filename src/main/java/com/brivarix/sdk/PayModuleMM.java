/*
 * MM-backed payment module. initPayModule stores the Activity, builds the singleton and runs
 * initPayModuleSdk. That step reads the app id and key from string resources, registers them with
 * the Purchase singleton and starts its init with an IAPListener. submitOrder records the pay type
 * in the shared static and passes the pay code to realOrder, which places the order on the UI
 * thread; results return through that listener.
 */
package com.brivarix.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.brivarix.util.R;

import mm.purchasesdk.Purchase;

public class PayModuleMM extends BasePayModule {

	private static final String TAG = "dxj-payModule";
	/**
	 * This hides BasePayModule's field of the same name: the constructor copies the base Activity
	 * here, and only PayModuleMM.setActivity changes it afterwards.
	 */
	private static Activity sActivity = null;
	private static BasePayModule mmPayModule = null;
	public static boolean isInit = false;
	private static Purchase purchase;
	
	private static ProgressDialog mProgressDialog;
	public static String appKey = "";
	public static String appId = "";
	public static IAPListener mListener;
	private static JniNative jniCall;
	
	PayModuleMM(Activity mActivity) {
		sActivity = mActivity;
	}
	
	public static void setActivity(Activity mActivity) {
		sActivity = mActivity;
	}
	

	public static Activity getActivity() {
		return sActivity;
	}

	public static void initPayModule(Activity mActivity) {
		BasePayModule.setActivity(mActivity);
		((BasePayModule) getInstance()).initPayModuleSdk();
	}

	/**
	 * Gives the empty string when reading the signing certificate throws; otherwise the first
	 * signature's toCharsString text, which is also printed.
	 */
	public static String getSecretsKeyInf() {
		String yourSign = "";
		try {
			PackageManager pm = sActivity.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(sActivity.getPackageName(),PackageManager.GET_SIGNATURES);
			yourSign = pi.signatures[0].toCharsString();
		} catch (Exception e) {
			return yourSign;
		}
		System.out.println("yourSign=====" + yourSign);
		return yourSign;
	}


	public static void payFailMsg() {
		sActivity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(sActivity,
						sActivity.getResources().getString(R.string.s_payfail),
						Toast.LENGTH_LONG).show();
			}
		});
	}

	
	public void initPayModuleSdk() {
		
		if (sActivity == null)
			Log.e(TAG, " window init fail...");
		// Set before any setup runs, so it stays true even when the steps below throw and are only
		// logged.
		isInit = true;

		jniCall = new JniNative();
		  
		try {
			IAPHandler iapHandler = new IAPHandler(sActivity);
			mListener = new IAPListener(sActivity, iapHandler );
			purchase = Purchase.getInstance();
			appId = sActivity.getResources().getString(R.string.s_app_id);
			appKey = sActivity.getResources().getString(R.string.s_app_key);	 	
			purchase.setAppInfo(appId, appKey);
			
			
		} catch (Exception e) {
			Log.e("DXJ", " init exception....");
			e.printStackTrace();
		}
		// Runs even if the first block failed; if purchase was never assigned, the exception is
		// caught and logged here.
		try {
	
			purchase.init(sActivity,mListener);
			

		} catch (Exception e) {
			Log.e(TAG, " PayMoudule init fail!");
			e.printStackTrace();
		}
		Log.e(TAG, " PayMoudule init finished!");
	}

	public void realOrder(final String payCode) {
		try {
			// Only an exception while posting reaches the catch below; order itself runs later on
			// the UI thread.
			sActivity.runOnUiThread(new Runnable() {
				public void run() {
					purchase.order(sActivity, payCode, mListener);
				}
			});

		} catch (Exception e) {
			Log.e("DXJ", " order exception....");
			e.printStackTrace();
			new JniNative().payNocation(-1, 0);
			sActivity.runOnUiThread(new Runnable() {
				public void run() {
					Log.e("DXJ", " toast....");
					Toast.makeText(sActivity, R.string.s_not_right, Toast.LENGTH_LONG).show();

				}
			});

		}
	}

	public void submitOrder(final String payCode,final String payName,final int rmbInt,int payType) {
		// Must be stored before ordering, because IAPListener reads it when billing ends; payName
		// and rmbInt go unused on this path.
		currentPayType = payType;
		Log.e("DXJ", " submit type:" +  currentPayType);

		realOrder(payCode);
		Log.e("dxj","___realOrder finish");
	}


	@Override
	public void createSdk() {
		
	}


	@Override
	public void resumeSdk() {
		
	}


	@Override
	public void destorySdk() {
		
	}
}
