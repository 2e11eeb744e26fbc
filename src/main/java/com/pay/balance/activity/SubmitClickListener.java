/*
 * Click listener that only hands the click to NaBindPwdInfoActivity.submitBindPwd.
 */
package com.pay.balance.activity;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final NaBindPwdInfoActivity activity;

	SubmitClickListener(NaBindPwdInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.submitBindPwd();
	}
}
