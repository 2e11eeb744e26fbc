package com.pay.balance.ui;

import android.content.Context;

/**
 * The Class ToastPoster.
 */
class ToastPoster implements Runnable {

	/** The message. */
	private final String message;
	
	/** The duration. */
	private final int duration;
	
	/** The context. */
	private final Context context;

	/**
	 * Instantiates a new toast poster.
	 *
	 * @param message the message
	 * @param duration the duration
	 */
	ToastPoster(String message, int duration, Context context) {
		this.message = message;
		this.duration = duration;
		this.context = context;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// Hands the display work to the main-thread handler, because a Toast must be created and
		// shown on a thread with a looper.
		ToastHelper.handler.post( new ToastDisplayTask(this, message, duration, context) );
	}
	
}// end of ToastPoster
