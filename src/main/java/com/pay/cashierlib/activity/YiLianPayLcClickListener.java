/*
 * Switches the cashier to the YiLianPay_SDK_LC type: it stores the id on the activity, marks that
 * type selected, then refreshes the channel display.
 */
package com.pay.cashierlib.activity;

import android.view.View;

class YiLianPayLcClickListener implements View.OnClickListener {
	final CaCashierActivity atvty;

	YiLianPayLcClickListener(CaCashierActivity activity) {
		this.atvty = activity;
	}

	@Override
	public void onClick(View v) {
		atvty.payType = "YiLianPay_SDK_LC";
		CaCashierActivity.selectPayType(atvty, atvty.payType);
		atvty.refreshChannel();
	}
}
