/*
 * Click listener that only hands the click to NaPayCodeVerifyActivity.startCountdown.
 */
package com.pay.balance.activity;

import android.view.View;

class VerifyGetCodeClickListener implements View.OnClickListener {
	final NaPayCodeVerifyActivity activity;

	VerifyGetCodeClickListener(NaPayCodeVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startCountdown();
	}
}
