/*
 * Receives the ticks posted by PaySuccessCountdownTask; messages with another what, or with the
 * count still above zero, change nothing.
 */
package com.pay.balance.activity;

import android.os.Handler;
import android.os.Message;
import com.pay.cashierlib.flow.CashierController;

/**
 * When the countdown reaches zero the timer stops and the cashier screens, this one included, close.
 */
class PaySuccessHandler extends Handler {
	final NaPaySuccessActivity activity;

	PaySuccessHandler(NaPaySuccessActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 0 && activity.countdown <= 0) {
			// Cancelling first stops further ticks, which would otherwise keep calling finishAll.
			activity.countdownTask.cancel();
			CashierController.getInstance().finishAll();
			activity.finish();
		}
		super.handleMessage(message);
	}
}
