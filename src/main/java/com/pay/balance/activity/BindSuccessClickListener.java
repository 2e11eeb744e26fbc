/*
 * Click listener whose only job is to finish NaBindPwdSuccessActivity, which returns to the screen
 * beneath it.
 */
package com.pay.balance.activity;

import android.view.View;

class BindSuccessClickListener implements View.OnClickListener {
	final NaBindPwdSuccessActivity activity;

	BindSuccessClickListener(NaBindPwdSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
