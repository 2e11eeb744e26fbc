/*
 * Starts NaPayActivity's SMS countdown on countdownTimer with a PayCountdownTask, whose ticks the
 * activity's handler turns into label updates. The code request goes through requestSmsCode after
 * scheduling.
 */
package com.pay.balance.activity;

import android.graphics.Color;
import android.view.View;

/**
 * Disables the get-code button, restarts the count at 60 with a tick every second and requests a
 * code.
 */
class PayGetCodeClickListener implements View.OnClickListener {
	final NaPayActivity activity;

	PayGetCodeClickListener(NaPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Disabling before scheduling stops a second click from scheduling a task that is already
		// running, which Timer rejects with an IllegalStateException.
		activity.getCodeLayout.setEnabled(false);
		activity.countdownSeconds = 60;
		activity.getCodeText.setText("重获验证码(" + activity.countdownSeconds + ")");
		activity.getCodeText.setTextColor(Color.GRAY);
		// A TimerTask can be scheduled only once, so a finished countdown gets a new task.
		if (activity.countdownTask == null) {
			activity.countdownTask = new PayCountdownTask(activity);
		}
		activity.countdownTimer.schedule(activity.countdownTask, 1000, 1000);
		activity.requestSmsCode();
	}
}
