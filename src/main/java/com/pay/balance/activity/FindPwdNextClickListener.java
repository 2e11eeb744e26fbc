/*
 * Click listener that only hands the click to NaFindPwdFromPhoneActivity.verifySmsCode.
 */
package com.pay.balance.activity;

import android.view.View;

class FindPwdNextClickListener implements View.OnClickListener {
	final NaFindPwdFromPhoneActivity activity;

	FindPwdNextClickListener(NaFindPwdFromPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.verifySmsCode();
	}
}
