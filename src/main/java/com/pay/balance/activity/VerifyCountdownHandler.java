/*
 * Turns what-0 messages into updates of NaPayCodeVerifyActivity's getCodeText.
 * PayVerifyCountdownTask posts such messages after decrementing countdownSeconds, the value both
 * of them read.
 */
package com.pay.balance.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Only what == 0 is handled: the label shows the seconds left, and at zero the get-code button is
 * enabled again and the task is dropped so the next countdown gets a new one.
 */
class VerifyCountdownHandler extends Handler {
	final NaPayCodeVerifyActivity activity;

	VerifyCountdownHandler(NaPayCodeVerifyActivity activity) {
		// Handler() binds to the creating thread's Looper; because handleMessage calls views, that
		// thread must be the main thread.
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 0) {
			if (activity.countdownSeconds <= 0) {
				activity.getCodeText.setTextColor(0xffff0000);
				activity.getCodeText.setText("获取验证码");
				activity.getCodeLayout.setEnabled(true);
				if (activity.countdownTask != null) {
					activity.countdownTask.cancel();
					activity.countdownTask = null;
				}
			} else {
				activity.getCodeText.setText("重获验证码(" + activity.countdownSeconds + ")");
			}
		}
		super.handleMessage(message);
	}
}
