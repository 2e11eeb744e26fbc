package com.pay.cashierlib.flow;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

public final class DeviceUtils {

	/**
	 * Counts, for each character, how often it appears from that position onward, anywhere and not
	 * only in a run, and returns the highest count. For "1010" the result is 2. Empty and
	 * one-character strings give 1.
	 */
	public static int countMaxRepeatedChar(String str) {
		int max = 1;
		int temp;
		for (int i = 0; i < str.length() - 1; i++) {
			temp = 1;
			for (int j = i + 1; j < str.length(); j++) {
				if (str.charAt(i) == str.charAt(j)) {
					temp++;
				}
			}

			if (max < temp) {
				max = temp;
			}
		}
		return max;
	}

	/**
	 * 获取UUID
	 */
	public static String generateUuid() {
		return UUID.randomUUID().toString();
	}

	/**
	 * 获取设备的MAC值.
	 */
	public static String getMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (null == wifi) {
			return null;
		}
		WifiInfo info = wifi.getConnectionInfo();
		if (null == info) {
			return null;
		} else {
			// Colons are stripped, so "aa:bb:cc" becomes "aabbcc".
			return info.getMacAddress() != null ? info.getMacAddress().replace(":", "") : null;
		}
	}

	private static String getBuildInfoId() {
		StringBuffer szDevIDShort = new StringBuffer();

		// The result is "35" followed by 13 digits, each a field length mod 10, giving 15
		// characters.
		szDevIDShort.append("35");

		szDevIDShort
				.append(Build.BOARD.length() % 10)
				.append(Build.BRAND.length() % 10)
				.append(Build.CPU_ABI.length() % 10)
				.append(Build.DEVICE.length() % 10)
				.append(Build.DISPLAY.length() % 10)
				.append(Build.HOST.length() % 10)
				.append(Build.ID.length() % 10)
				.append(Build.MANUFACTURER.length() % 10)
				.append(Build.MODEL.length() % 10)
				.append(Build.PRODUCT.length() % 10)
				.append(Build.TAGS.length() % 10)
				.append(Build.TYPE.length() % 10)
				.append(Build.USER.length() % 10);

		return szDevIDShort.toString();
	}

	// 获取手机号
	public static String getPhoneNumber(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getLine1Number();
	}

	/**
	 * 获取设备的标识.
	 */
	public static String getDeviceId(Context context) {
		TelephonyManager imeiManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		String deviceId = null;
		// The IMEI is used only if it is non-blank and no character appears more than 10 times.
		// The prefixes I, A, U and H show which source produced the id.
		if (imeiManager.getDeviceId() != null && !" ".equals(imeiManager.getDeviceId())
				&& !"".equals(imeiManager.getDeviceId())
				&& countMaxRepeatedChar(imeiManager.getDeviceId()) <= 10) {
			deviceId = "I" + imeiManager.getDeviceId();
		} else {
			String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (null != androidId) {
				deviceId = "A" + androidId;
			} else {
				// A fresh UUID is generated on each call, so this id changes every time it is
				// produced.
				if (DeviceUtils.generateUuid() != null) {
					deviceId = "U" + DeviceUtils.generateUuid().replace("-", "");
				} else {
					try {
						deviceId = "H" + DeviceUtils.getBuildInfoId();
					} catch (Exception e) {
						e.printStackTrace();
						deviceId = "";
					}
				}
			}
		}
		return deviceId;
	}

}
