/*
 * Goes through CaBaseActivity.openActivity with no extras, and NaBindPwdInfoActivity stays open
 * beneath the new screen.
 */
package com.pay.balance.activity;

import android.view.View;

/**
 * Opens the security agreement from the bind screen.
 */
class SelectClickListener implements View.OnClickListener {
	final NaBindPwdInfoActivity activity;

	SelectClickListener(NaBindPwdInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.openActivity(NaAgreementActivity.class);
	}
}
