/*
 * Reads the host app's versionCode from its own PackageInfo.
 */
package com.pay.cashierlib.flow;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 宿主应用的版本信息
 */
public class AppInfo {

	/**
	 * 宿主应用的 versionCode，取不到时为 0。
	 */
	public static int getVersionCode(Context context) {
		// Any failure, including a missing package or a null context, yields 0 instead of
		// throwing.
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
}
