/*
 * Static helpers that read the app's own package data through the Application instance from
 * Na517CropTravelApp, so most calls need no Context. getMetaData and the other context-taking
 * methods use the Context they are given instead. Version lookups go through getPackageInfo, which
 * turns a missing package into an IllegalStateException.
 */
package com.talbenix.croptravel.util;

import java.io.File;
import java.util.List;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.talbenix.croptravel.Na517CropTravelApp;

/**
 * 应用本身的信息：包名、版本、清单里的 meta-data，以及安装下载好的 apk。
 */
public final class AppUtils {

	/**
	 * Private constructor: the class is used only through its static methods.
	 */
	private AppUtils() {
	}

	private static Context app() {
		return Na517CropTravelApp.getInstance();
	}

	/** 应用的包名（数据库目录 /data/data/包名/databases 用它） */
	public static String getPackageName() {
		return app().getPackageName();
	}

	/** 应用 id，即包名 */
	public static String getAppId() {
		return getPackageName();
	}

	private static PackageInfo getPackageInfo() {
		try {
			// Flags 0 fetch only the basic fields, which include versionName and versionCode.
			return app().getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// Rethrown unchecked, so callers of the version getters need no try block.
			throw new IllegalStateException(e);
		}
	}

	/** 清单里的 versionName，如 1.0.0.3 */
	public static String getVersionName() {
		return getPackageInfo().versionName;
	}

	/** 发给服务器的版本号，即 versionName；末位数字 0-3 决定 config.txt 里用哪一节 */
	public static String getAppVersion() {
		return getVersionName();
	}

	public static int getVersionCode() {
		return getPackageInfo().versionCode;
	}

	/** 清单里 application 的 meta-data 值；没有时为 null */
	public static Object getMetaData(Context context, String name) {
		try {
			// GET_META_DATA is required; without it metaData is null and every lookup returns
			// null.
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			return metaData == null ? null : metaData.get(name);
		} catch (PackageManager.NameNotFoundException e) {
			// A failed lookup also yields null, the same as a missing key.
			return null;
		}
	}

	/** 同 getMetaData */
	public static Object getConfigValue(Context context, String name) {
		return getMetaData(context, name);
	}

	/** 当前在最上面的界面的类名 */
	public static String getTopActivityName(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for one task, the front one. An empty result, or one with no top activity, returns
		// an empty string rather than null.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
			return "";
		}
		return tasks.get(0).topActivity.getClassName();
	}

	/** 打开系统安装界面安装 apk */
	public static void installApk(File apkFile, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets a non-activity Context, such as the application, start the installer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// This MIME type sends the file to the system package installer.
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
