package com.pay.cashierlib.flow;

import android.content.Context;
import android.widget.Toast;

/**
 * 显示toast runnable
 */
class ToastShowRunnable implements Runnable {
	final ToastRunnable owner;
	private final String string;
	private final int length;
	private final Context context;

	ToastShowRunnable(ToastRunnable owner, String string, int length, Context context) {
		this.owner = owner;
		this.string = string;
		this.length = length;
		this.context = context;
	}

	@Override
	public void run() {
		// The first call's context creates the shared Toast. Later calls reuse it with new text
		// and duration, and their own context is ignored.
		synchronized (ToastUtils.toastLock) {
			if (ToastUtils.toast != null) {
				ToastUtils.toast.setText(string);
				ToastUtils.toast.setDuration(length);
			} else {
				ToastUtils.toast = Toast.makeText(context, string, length);
			}
			ToastUtils.toast.show();
		}
	}
}
