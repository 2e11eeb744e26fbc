/*
 * Opens NaBindPwdInfoActivity with no extras, and the security screen stays open beneath it.
 */
package com.pay.balance.activity;

import android.view.View;

/**
 * An unbound account goes on to bind a pay password.
 */
class UnbindClickListener implements View.OnClickListener {
	final NaAccountSecurityActivity activity;

	UnbindClickListener(NaAccountSecurityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.openActivity(NaBindPwdInfoActivity.class);
	}
}
