/*
 * Click listener that only hands the click to NaPayCodeVerifyActivity.submitVerify.
 */
package com.pay.balance.activity;

import android.view.View;

class VerifyButtonClickListener implements View.OnClickListener {
	final NaPayCodeVerifyActivity activity;

	VerifyButtonClickListener(NaPayCodeVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.submitVerify();
	}
}
