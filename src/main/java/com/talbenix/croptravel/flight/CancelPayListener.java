/*
 * Stops both of the activity's timers and clears its counting flag on click, then asks the
 * activity to check the payment result once, right away.
 */
package com.talbenix.croptravel.flight;

import android.view.View;

class CancelPayListener implements View.OnClickListener {

	final YiLianHandleActivity activity;

	CancelPayListener(YiLianHandleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.isCounting = false;
		if (activity.countdownTimer != null) {
			activity.countdownTimer.cancel();
		}
		if (activity.pollTimer != null) {
			activity.pollTimer.cancel();
		}
		activity.checkPayResult();
	}
}
