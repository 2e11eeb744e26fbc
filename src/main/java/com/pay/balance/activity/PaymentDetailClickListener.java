/*
 * Click listener that opens the payment detail screen through the account balance activity's
 * openActivity helper.
 */
package com.pay.balance.activity;

import android.view.View;

class PaymentDetailClickListener implements View.OnClickListener {
	final NaAccountBalanceActivity activity;

	PaymentDetailClickListener(NaAccountBalanceActivity naaccountbalanceactivity) {
		super();
		activity = naaccountbalanceactivity;
	}

	@Override
	public void onClick(View view) {
		activity.openActivity(NaPaymentDetailActivity.class);
	}
}
