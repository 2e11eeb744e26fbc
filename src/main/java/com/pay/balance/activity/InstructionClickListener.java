/*
 * Goes through CaBaseActivity.openActivity with no Bundle, so the intent carries no extras.
 */
package com.pay.balance.activity;

import android.view.View;

/**
 * Opens the balance instructions from NaAccountBalanceActivity.
 */
class InstructionClickListener implements View.OnClickListener {
	final NaAccountBalanceActivity activity;

	InstructionClickListener(NaAccountBalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.openActivity(NaBalanceInfoActivity.class);
	}
}
