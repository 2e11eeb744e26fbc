/*
 * Processes messages for the payment activity: what 0 redraws the countdown text and, when the
 * seconds reach zero, opens the failure screen with the same intent extras and finishes; what 1
 * starts a payment check once the poll counter reaches 10.
 */
package com.talbenix.croptravel.flight;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

class CountdownHandler extends Handler {

	final YiLianHandleActivity activity;

	CountdownHandler(YiLianHandleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 0) {
			activity.timerText.setText(Html.fromHtml(String.format(
					activity.countdownFormat, "请等待",
					activity.countdownSeconds + "", "秒")));
			if (activity.countdownSeconds == 0) {
				if (activity.countdownTimer != null) {
					activity.countdownTimer.cancel();
				}

				activity.openActivity(YiLianPayFailActivity.class,activity.getIntent().getExtras());
				activity.finish();
			}
		} else if (message.what == 1) {
			// Only exactly 10 triggers a check, and the counter is reset to 0 first, so the next
			// check needs the counter to reach 10 again.
			if (activity.pollCount == 10) {
				activity.pollCount = 0;
				activity.isCounting = true;
				activity.checkPayResult();
			}
		}

		super.handleMessage(message);
	}
}
