/*
 * Switches the cashier to the YiLianPay_SDK type: it stores the id on the activity, marks that
 * type selected, then refreshes the channel display.
 */
package com.pay.cashierlib.activity;

import android.view.View;

class YiLianPayClickListener implements View.OnClickListener {
	final CaCashierActivity atvty;

	YiLianPayClickListener(CaCashierActivity activity) {
		this.atvty = activity;
	}

	@Override
	public void onClick(View v) {
		atvty.payType = "YiLianPay_SDK";
		CaCashierActivity.selectPayType(atvty, atvty.payType);
		atvty.refreshChannel();
	}
}
