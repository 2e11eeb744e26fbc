/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent (a plain stand-in written from the app's
 * call sites, not the maker's code). Its static calls do nothing beyond logging; there are no remote
 * parameters, so getConfigParams answers "".
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	private static final String TAG = "MobclickAgent";

	public static void setCatchUncaughtExceptions(boolean enabled) {
		Log.d(TAG, "catch uncaught exceptions: " + enabled);
	}

	public static void setDebugMode(boolean debug) {
		Log.d(TAG, "debug mode: " + debug);
	}

	public static void updateOnlineConfig(Context context) {
		Log.d(TAG, "update online config: no remote parameters");
	}

	public static String getConfigParams(Context context, String key) {
		Log.d(TAG, "config param " + key + ": none");
		return "";
	}

	public static void reportError(Context context, Throwable error) {
		Log.w(TAG, "error", error);
	}

	public static void reportError(Context context, String error) {
		Log.w(TAG, "error: " + error);
	}

	public static void onEvent(Context context, String event) {
		Log.d(TAG, "event: " + event);
	}

	public static void onResume(Context context) {
		Log.d(TAG, "resume: " + context);
	}

	public static void onPause(Context context) {
		Log.d(TAG, "pause: " + context);
	}
}
