/*
 * Opens NaUpdatePwdActivity from NaAccountSecurityActivity with no extras; the security screen
 * stays open beneath it.
 */
package com.pay.balance.activity;

import android.view.View;

class UpdatePwdClickListener implements View.OnClickListener {
	final NaAccountSecurityActivity activity;

	UpdatePwdClickListener(NaAccountSecurityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.openActivity(NaUpdatePwdActivity.class);
	}
}
