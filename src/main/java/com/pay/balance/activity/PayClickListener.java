/*
 * Click listener that forwards any click to the pay activity's submitPay.
 */
package com.pay.balance.activity;

import android.view.View;

class PayClickListener implements View.OnClickListener {
	final NaPayActivity activity;

	PayClickListener(NaPayActivity naaccountbalanceactivity) {
		super();
		activity = naaccountbalanceactivity;
	}

	@Override
	public void onClick(View view) {
		activity.submitPay();
	}
}
