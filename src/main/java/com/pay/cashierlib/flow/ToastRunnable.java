package com.pay.cashierlib.flow;

import android.content.Context;

class ToastRunnable implements Runnable {
	private final String string;
	private final int length;
	private final Context context;

	ToastRunnable(String string, int length, Context context) {
		this.string = string;
		this.length = length;
		this.context = context;
	}

	@Override
	public void run() {

		// Runs on the background thread started by showToast and only hands the work to the main
		// thread.
		ToastUtils.mainHandler.post(new ToastShowRunnable(this, string, length, context));
	}
}
