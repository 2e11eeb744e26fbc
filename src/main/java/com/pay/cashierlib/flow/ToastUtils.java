package com.pay.cashierlib.flow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * toast工具类
 */
public class ToastUtils {

	/**
	 * Bound to the main looper, so toasts are created and shown on the UI thread whatever thread
	 * calls showToast.
	 */
	static Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * One Toast is reused, so a new message replaces the current one instead of queueing behind
	 * it.
	 */
	static Toast toast = null;

	static Object toastLock = new Object();

	public static void showShortToast(Context context, String string) {
		showToast(context, string, Toast.LENGTH_SHORT);
	}

	/**
	 * 显示Toast
	 */
	public static void showToast(Context context, String string, int length) {
		new Thread(new ToastRunnable(string, length, context)).start();

	}

}
