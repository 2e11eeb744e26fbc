/*
 * Timer tick that lowers the activity's countdown by one each run and posts message 0, so the UI
 * change happens on the handler's thread.
 */
package com.pay.balance.activity;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

	CountdownTask(NaFindPwdFromPhoneActivity naaccountbalanceactivity) {
		super();
		activity = naaccountbalanceactivity;
	}

	@Override
	public void run() {
		activity.countdownSeconds -= 1;
		activity.handler.sendEmptyMessage(0);
	}

	final NaFindPwdFromPhoneActivity activity;
}
