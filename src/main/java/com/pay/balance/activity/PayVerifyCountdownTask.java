/*
 * Decrements NaPayCodeVerifyActivity.countdownSeconds on each Timer tick and posts what 0 to
 * activity.handler, leaving all view updates to it.
 */
package com.pay.balance.activity;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread: it only counts down and leaves UI changes to the handler.
 */
class PayVerifyCountdownTask extends TimerTask {
	final NaPayCodeVerifyActivity activity;

	PayVerifyCountdownTask(NaPayCodeVerifyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdownSeconds -= 1;
		activity.handler.sendEmptyMessage(0);
	}
}
