/*
 * Updates the get-code control on the main thread from timer ticks. Message 0 shows the remaining
 * seconds while the count is above zero. At zero it restores the text and color, re-enables the
 * layout, and cancels and clears the activity's countdown task.
 */
package com.pay.balance.activity;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {

	@Override
	public void handleMessage(Message message) {
		if(message.what == 0)
			if(activity.countdownSeconds == 0) {
				activity.getCodeText.setTextColor(0xffff0000);
				activity.getCodeText.setText("\u83B7\u53D6\u9A8C\u8BC1\u7801");
				activity.getCodeLayout.setEnabled(true);
				// Clearing the reference after cancelling means a later zero message skips the
				// cancel.
				if(activity.countdownTask != null) {
					activity.countdownTask.cancel();
					activity.countdownTask = null;
				}
			} else {
				activity.getCodeText.setText((new StringBuilder("\u91CD\u83B7\u9A8C\u8BC1\u7801(")).append(activity.countdownSeconds).append(")").toString());
			}
		super.handleMessage(message);
	}

	final NaPayActivity activity;

	CountdownHandler(NaPayActivity naaccountbalanceactivity) {
		super();
		activity = naaccountbalanceactivity;
	}
}
