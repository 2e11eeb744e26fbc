/*
 * Stand-in for the in-house log agent's AnalyticsAgent (a plain stand-in written from the app's call
 * sites). Its static calls do nothing beyond logging, and send nothing anywhere.
 */
package com.na517.log;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AnalyticsAgent {

	private static final String TAG = "AnalyticsAgent";

	public static void setDebugMode(Context context, boolean debug) {
		Log.d(TAG, "debug mode: " + debug);
	}

	public static void setLogEnabled(Context context, boolean enabled) {
		Log.d(TAG, "log enabled: " + enabled);
	}

	public static void reportException(Context context, Throwable e) {
		Log.w(TAG, "exception", e);
	}

	public static void reportErrorMessage(Context context, String message) {
		Log.w(TAG, "error: " + message);
	}

	public static void onEvent(Context context, String event, Map<String, String> columns) {
		Log.d(TAG, "event: " + event + " " + columns);
	}

	public static void onResume(Context context) {
		Log.d(TAG, "resume: " + context);
	}

	public static void onPause(Context context) {
		Log.d(TAG, "pause: " + context);
	}

	public static void onRequestStart(Context context) {
		Log.d(TAG, "request start");
	}

	public static void onRequestEnd(Context context) {
		Log.d(TAG, "request end");
	}

	public static void onStart(Context context) {
		Log.d(TAG, "start: " + context);
	}

	public static void setRemark(Context context, String remark) {
		Log.d(TAG, "remark: " + remark);
	}
}
