/*
 * Click listener that only hands the click to NaFindPwdActivity.verifyLoginPwd.
 */
package com.pay.balance.activity;

import android.view.View;

class PwdNextClickListener implements View.OnClickListener {
	final NaFindPwdActivity activity;

	PwdNextClickListener(NaFindPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.verifyLoginPwd();
	}
}
