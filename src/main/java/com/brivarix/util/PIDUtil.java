/*
 * Static helpers built around one shared Context, set by setContext and read by every method;
 * exitApp also needs it to be an Activity. They read device identifiers from telephony, Wi-Fi,
 * secure settings and Build fields, and hash several of them into a hex id. They also show an exit
 * dialog, read manifest meta-data and write the key, package and pay-module settings to a fixed
 * file. Missing identifiers usually become a single space, and present ones are lowercased.
 */
package com.brivarix.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.brivarix.sdk.BasePayModule;

import java.io.File;
import java.io.FileWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PIDUtil {
	public static Context mContext;
	
	
	public static void setContext(Context context) {
		mContext=context;
	}
	
	/**
	 * Same lookup as PayModuleMM.getSecretsKeyInf but using mContext and without printing; any
	 * exception, including a null context, yields the empty string.
	 */
	public static String getSecretsKeyInf() {
		String yourSign = "";
		try {
			PackageManager pm = mContext.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
			yourSign = pi.signatures[0].toCharsString();
		} catch (Exception e) {

		}
		return yourSign;
	}

	/**
	 * Empty for no context, a single space for a missing device id, otherwise the id lowercased.
	 */
	public static String getIMEI() {
		if (mContext == null)
			return "";
		String m_szImei = "";
		TelephonyManager telephonyMgr = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		m_szImei = telephonyMgr.getDeviceId();

		if (m_szImei == null || m_szImei.equals(""))
			m_szImei = " ";
		else
			m_szImei = m_szImei.toLowerCase();
		return m_szImei;
	}

	private static String getUniqueID() {
		// The literal 35 followed by thirteen digits, each a Build field's length modulo 10; e.g.
		// a BRAND of length 12 adds the digit 2.
		String m_szDevIDShort = "35"
				+ (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
				+ (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10)
				+ (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10)
				+ (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10)
				+ (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10)
				+ (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)
				+ (Build.USER.length() % 10);
		if (m_szDevIDShort == null)
			m_szDevIDShort = "";
		return m_szDevIDShort;
	}

	private static String getAndroidID() {
		if (mContext == null)
			return "";
		String m_szAndroidID = "";
		m_szAndroidID = Settings.Secure.getString(
				mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (m_szAndroidID == null || m_szAndroidID.equals(""))
			m_szAndroidID = " ";
		else
			m_szAndroidID = m_szAndroidID.toLowerCase();

		return m_szAndroidID;
	}

	private static String getWifiMac() {
		if (mContext == null)
			return "";
		String m_szWLANMAC = "";
		WifiManager wm = (WifiManager) mContext
				.getSystemService(Context.WIFI_SERVICE);
		// A missing MAC becomes empty here, not a space as in the other getters.
		m_szWLANMAC = wm.getConnectionInfo().getMacAddress();

		if (m_szWLANMAC == null)
			m_szWLANMAC = "";
		return m_szWLANMAC;
	}
	
	/**
	 * Needs mContext set, as there is no early return for null; a missing subscriber id becomes a
	 * space before lowercasing.
	 */
	public static String getImsi() {
		TelephonyManager mTelephonyMgr = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = mTelephonyMgr.getSubscriberId();
		if (imsi == null || "".equals(imsi)) {
			imsi = " ";
		}
		Log.e("dxj", "imsi___ " + imsi);

		return imsi.toLowerCase();

	}

	public static void exitApp(){
		// The cast needs mContext to be an Activity; Yes finishes it, and No only dismisses the
		// dialog.
		final Activity activity = (Activity) mContext;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(activity).setMessage(R.string.s_exit_msg)
						.setPositiveButton(R.string.s_yes, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								activity.finish();
							}
						}).setNegativeButton(R.string.s_no, null).show();
			}
		});
	}

	public static String getPhoneNumber() {
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNum = tm.getLine1Number();
		if (phoneNum == null || phoneNum.equals(""))
			phoneNum = " ";
		else
			phoneNum = phoneNum.toLowerCase();

		return phoneNum;
	}

	
	public static String getTePhoneId() {	
		
		Log.e("dxj", "------------------jni---------------");
		// The order IMEI, Build digits, Android id, MAC is part of the result; changing any source
		// or its order changes the hash.
		String m_szLongID = getIMEI() + getUniqueID() + getAndroidID()
				+ getWifiMac();
		MessageDigest m = null;
		try {
			m = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
		m.update(m_szLongID.getBytes(), 0, m_szLongID.length());
		byte p_md5Data[] = m.digest();
		String m_szUniqueID = "";
		// Each byte becomes two hex digits: 0x0A is padded to "0a" and 0xAB stays "ab", so the
		// 16-byte MD5 gives 32 characters.
		for (int i = 0; i < p_md5Data.length; i++) {
			int b = (0xFF & p_md5Data[i]);
			if (b <= 0xF)
				m_szUniqueID += "0";
			m_szUniqueID += Integer.toHexString(b);
		}
		return m_szUniqueID.toLowerCase();
	}
	
	
	
	public static void saveFile (String str) {
		// The block added depends on getPayModuleSdkFlag; for MM it is tab-separated label/value
		// lines for app id, key, signature and package, with no newline after the last.
		if(BasePayModule.SDK_PAY_MODULE_JULE == BasePayModule.getPayModuleSdkFlag()) {
			str+="Key\t\t\t"+getSecretsKeyInf()+'\n'+"package\t\t"+mContext.getPackageName()+'\n'+"App key\t\t"+getJuLeAppIdAndChannelId("APP_KEY")+'\n'+"SDK ChannelId\t"+getJuLeAppIdAndChannelId("CHANNEL_ID");
		} else if(BasePayModule.SDK_PAY_MODULE_MM == BasePayModule.getPayModuleSdkFlag()) {
			str+="APPID\t\t\t"+mContext.getResources().getString(R.string.s_app_id)+'\n'+"APPKEY\t\t\t"+mContext.getResources().getString(R.string.s_app_key)+'\n'+"Key\t\t\t"+getSecretsKeyInf()+'\n'+"package\t\t"+mContext.getPackageName();
		}
		String filename;
		try {
			FileWriter writer;
			// Uses brivarix_jpfj on mounted external storage, otherwise the app's files directory;
			// append is false, so each call replaces the file.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				String SaveFileDir = Environment.getExternalStorageDirectory()
						+ "/brivarix_jpfj/";

				File dir = new File(SaveFileDir);
				System.out.println("----------" + dir.getAbsolutePath());
				if (!dir.exists()) {
					dir.mkdir();
					System.out.println("----mkdir------");
				}
				filename = SaveFileDir + "jpfj_data";
			} else {
				System.out.println("-----else-----");
				String SaveFileDir = "/data/data/"
						+ mContext.getPackageName() + "/files";
				filename = SaveFileDir + "/" + "jpfj_data";

				File file = new File(SaveFileDir);

				if (!file.exists())
					file.mkdir();

			}

			File file = new File(filename);

			if (!file.exists()) {
				file.createNewFile();
			}

			writer = new FileWriter(filename, false);

			writer.write(str);

			// 将缓冲刷入磁盘
			writer.flush();
			// 关闭文件
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("save file e=" + e.toString());
		}
	}

	public static String getJuLeAppIdAndChannelId(String key) {
		ApplicationInfo appInfo = null;
		try {
			PackageManager packageManager = mContext.getPackageManager();
			appInfo = packageManager.getApplicationInfo(
					mContext.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		// Returns null when the package lookup fails or the key is absent from the manifest
		// meta-data Bundle.
		String msg = appInfo.metaData.getString(key);
		System.out.println("myMsg:" + msg);
		return msg;
	}

}
