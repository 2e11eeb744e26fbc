package com.pay.balance.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * The Class ToastDisplayTask.
 */
class ToastDisplayTask implements Runnable {

	final ToastPoster owner;
	
	/** The message. */
	private final String message;
	
	/** The duration. */
	private final int duration;
	
	/** The context. */
	private final Context context;

	/**
	 * Instantiates a new toast display task.
	 *
	 * @param parent the parent
	 * @param message the message
	 * @param duration the duration
	 */
	ToastDisplayTask(ToastPoster parent, String message, int duration, Context context) {
		this.owner = parent;
		this.message = message;
		this.duration = duration;
		this.context = context;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// The lock guards the shared toast so that only one instance is ever created and all later
		// calls reuse it.
		synchronized( ToastHelper.lock ) {
			if( ToastHelper.toast != null ) {
				ToastHelper.toast.setText(message);
				ToastHelper.toast.setDuration(duration);
			}
			else {
				// Created once, from the first caller's context; later calls only change its text
				// and duration.
				ToastHelper.toast = Toast.makeText(context, message, duration);
			}
			ToastHelper.toast.show();
		}
	}
	
}// end of ToastDisplayTask
