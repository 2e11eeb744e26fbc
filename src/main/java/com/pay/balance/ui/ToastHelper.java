package com.pay.balance.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastHelper {

	/** The handler. */
	static Handler handler = new Handler(Looper.getMainLooper());
	
	/** The toast. */
	static Toast toast = null;
	
	/** The lock. */
	static Object lock = new Object();

	/**
	 * 显示提示信息，默认时间
	 * @param context			The context where the Toast should be shown.
	 * @param message			The message.
	 */
	public static void showToast(Context context, String message) {
		// 默认为Toast.LENGTH_SHORT
		showToastWithDuration(context, message, Toast.LENGTH_SHORT);
	}

	/**
	 * Show toast message，指定显示时长
	 * @param message		The message to show.
	 * @param duration 		Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
	 */
	public static void showToastWithDuration(Context context, String message, int duration) {
		// Each call starts a short-lived thread that only posts to the main handler, so callers
		// never block.
		new Thread( new ToastPoster(message, duration, context) ).start();
	}
}
