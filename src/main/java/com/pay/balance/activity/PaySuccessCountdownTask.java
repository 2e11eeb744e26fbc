/*
 * Decrements NaPaySuccessActivity.countdown on each Timer tick and posts what 0 to
 * countdownHandler, which closes the screens once the count reaches zero.
 */
package com.pay.balance.activity;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread: it only counts down and leaves UI changes to the handler.
 */
class PaySuccessCountdownTask extends TimerTask {
	final NaPaySuccessActivity activity;

	PaySuccessCountdownTask(NaPaySuccessActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdown -= 1;
		activity.countdownHandler.sendEmptyMessage(0);
	}
}
