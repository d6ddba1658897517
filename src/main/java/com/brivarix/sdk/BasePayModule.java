/*
 * Abstract payment module: one shared Activity plus a lazily built singleton whose subclass is
 * picked by getPayModuleSdkFlag. setActivity must run before the first getInstance, because the
 * subclass constructor copies the Activity at that moment.
 */
package com.brivarix.sdk;

import android.app.Activity;

public abstract class BasePayModule {
	private static BasePayModule basePayModule = null;
	//计费模块 0 mm 1 巨乐
	public static final int SDK_PAY_MODULE_MM = 0;
	public static final int SDK_PAY_MODULE_JULE = 1;
	
	public static final int SDK_PAY_CODE_TYPE_DUIHUAN = 0;
	public static final int SDK_PAY_CODE_TYPE_JIESUO = 1;
	/**
	 * Shared across modules: submitOrder writes it before ordering and IAPListener reads it when
	 * billing finishes; -1 means no order yet.
	 */
	public static int currentPayType = -1;

	private static Activity sActivity;
	
	public static void setActivity(Activity mActivity) {
		sActivity = mActivity;
	}
	public static Activity getActivity() {
		return sActivity;
	}

	public abstract void initPayModuleSdk();
    
	public abstract void createSdk();
	
	public abstract void resumeSdk();
	
	public abstract void destorySdk();
	
	public abstract void submitOrder(String payCode,String payName,int rmbInt,int payType);

	
	/**
	 * Builds on the first call only; a flag with no matching case leaves null. The result is typed
	 * Object, so callers cast it.
	 */
	public static Object getInstance() {
		if(basePayModule == null) {
			switch(getPayModuleSdkFlag()) {
				case SDK_PAY_MODULE_MM:
					basePayModule = new PayModuleMM(sActivity);
					break;
			}
		}
		return basePayModule;
	}
	
	public static int getPayModuleSdkFlag() {
		// 在这里选择支持的支付模块编号
		return SDK_PAY_MODULE_MM;
	}

}
