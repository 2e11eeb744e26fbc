/*
 * Every method ends in showToastWithDuration. The variants differ only in taking a string or a
 * string resource id, and in duration: short for normal messages and long for showError.
 */
package com.talbenix.croptravel.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具类：各方法都弹出一个 Toast，文字或字符串资源。
 */
public final class ToastUtils {

	private ToastUtils() {
	}

	public static void showToastWithDuration(Context context, CharSequence msg, int duration) {
		// Toast.makeText needs a thread with a Looper, normally the main thread.
		Toast.makeText(context, msg, duration).show();
	}

	public static void showToast(Context context, String msg) {
		showToastWithDuration(context, msg, Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, int resId) {
		// The resource is resolved with context.getString, which throws
		// Resources.NotFoundException for an unknown id.
		showToast(context, context.getString(resId));
	}

	public static void show(Context context, String msg) {
		showToast(context, msg);
	}

	/**
	 * An int argument always picks this overload, so a number meant as text must be passed as a
	 * String.
	 */
	public static void show(Context context, int resId) {
		showToast(context, resId);
	}

	public static void showToastMessage(Context context, String msg) {
		showToast(context, msg);
	}

	public static void showMessage(Context context, String msg) {
		showToast(context, msg);
	}

	public static void showToastById(Context context, int resId) {
		showToast(context, resId);
	}

	public static void showToastResource(Context context, int resId) {
		showToast(context, resId);
	}

	public static void showRes(Context context, int resId) {
		showToast(context, resId);
	}

	public static void showMessageRes(Context context, int resId) {
		showToast(context, resId);
	}

	/** 出错的提示，显示时间长一些 */
	public static void showError(Context context, String msg) {
		showToastWithDuration(context, msg, Toast.LENGTH_LONG);
	}

	public static void showError(Context context, int resId) {
		// Resolved the same way as showToast(Context, int), then shown with LENGTH_LONG.
		showError(context, context.getString(resId));
	}
}
