/*
 * Checks PIDUtil's device identifiers, signature text, external-storage file, settings lookup and
 * exit dialog against Robolectric shadows, with HelloLua started first. Identifiers are set on the
 * shadows, then read back through PIDUtil to show how each is normalised.
 */
package com.brivarix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.Signature;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.brivarix.sdk.PayModuleMM;

import org.cocos2dx.hellolua.HelloLua;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class PIDUtilTest {
	private HelloLua activity;

	@Before
	public void startApp() {
		activity = Robolectric.setupActivity(HelloLua.class);
	}

	@Test
	public void deviceIdsComeFromTheDevice() throws Exception {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// Each identifier ends in an uppercase letter so the assertions below show that PIDUtil
		// lowercases the IMEI, IMSI, phone number and Android ID.
		shadowOf(tm).setDeviceId("86012345678901A");
		shadowOf(tm).setSubscriberId("46000123456789B");
		shadowOf(tm).setLine1Number("+8613800000000C");
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774D56D682E549C");
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress("00:11:22:AA:BB:CC");
		shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);

		assertEquals("86012345678901a", PIDUtil.getIMEI());
		assertEquals("46000123456789b", PIDUtil.getImsi());
		assertEquals("+8613800000000c", PIDUtil.getPhoneNumber());
		// getUniqueID is private, so it is reached by reflection to rebuild the expected hash
		// input.
		Method uniqueId = PIDUtil.class.getDeclaredMethod("getUniqueID");
		uniqueId.setAccessible(true);
		// Input to the hash: IMEI, unique ID and lowercased Android ID, then the MAC address with
		// its uppercase kept as set.
		String longId = "86012345678901a" + uniqueId.invoke(null) + "9774d56d682e549c" + "00:11:22:AA:BB:CC";
		byte[] md5 = MessageDigest.getInstance("MD5").digest(longId.getBytes());
		// Formatted with %032x because BigInteger drops leading zero bytes; this restores a full
		// 32-digit hex MD5.
		assertEquals(String.format("%032x", new BigInteger(1, md5)), PIDUtil.getTePhoneId());
	}

	@Test
	public void missingDeviceIdsAreBlank() {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// With every identifier null, each getter returns a single space rather than null or an
		// empty string.
		shadowOf(tm).setDeviceId(null);
		shadowOf(tm).setSubscriberId(null);
		shadowOf(tm).setLine1Number(null);
		assertEquals(" ", PIDUtil.getIMEI());
		assertEquals(" ", PIDUtil.getImsi());
		assertEquals(" ", PIDUtil.getPhoneNumber());
	}

	@Test
	public void signatureAsChars() {
		// Before any signature is installed, the result is the empty string.
		assertEquals("", PIDUtil.getSecretsKeyInf());
		// Patches the package's signature list in place; a Signature built from hex text reads
		// back as that same hex, which both getters must return.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
				new Signature[] { new Signature("3082a1b2") };
		assertEquals("3082a1b2", PIDUtil.getSecretsKeyInf());
		assertEquals("3082a1b2", PayModuleMM.getSecretsKeyInf());
	}

	@Test
	public void saveFileWritesInfoToExternalStorage() throws Exception {
		// External storage is marked mounted first, the state in which this test expects the file
		// to be written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PIDUtil.saveFile("info\n");
		File file = new File(Environment.getExternalStorageDirectory(), "brivarix_jpfj/jpfj_data");
		// The argument comes first, unchanged, followed by tab-separated label and value lines;
		// Key has an empty value and the last line has no trailing newline.
		assertEquals("info\nAPPID\t\t\tyour_app_id\nAPPKEY\t\t\tyour_app_key\nKey\t\t\t\npackage\t\tcom.brivarix.util",
				new String(Files.readAllBytes(file.toPath()), "UTF-8"));
	}

	@Test
	public void manifestSettings() {
		// Each value is looked up by its key name; these are the placeholder values the test build
		// carries.
		assertEquals("your_app_key", PIDUtil.getJuLeAppIdAndChannelId("APP_KEY"));
		assertEquals("your_channel_id", PIDUtil.getJuLeAppIdAndChannelId("CHANNEL_ID"));
	}

	@Test
	public void exitAsksFirst() {
		PIDUtil.exitApp();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.s_exit_msg), shadowOf(dialog).getMessage().toString());
		// The negative button must close the dialog without finishing the activity.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs work posted to the main looper by the click before the state is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		// A second call opens a fresh dialog; its positive button finishes the activity.
		PIDUtil.exitApp();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
