/*
 * Switches the cashier to the Buiness_Pay type: it stores the id on the activity, marks that type
 * selected, then refreshes the channel display.
 */
package com.pay.cashierlib.activity;

import android.view.View;

class BusinessPayClickListener implements View.OnClickListener {
	final CaCashierActivity atvty;

	BusinessPayClickListener(CaCashierActivity activity) {
		this.atvty = activity;
	}

	@Override
	public void onClick(View v) {
		atvty.payType = "Buiness_Pay";
		CaCashierActivity.selectPayType(atvty, atvty.payType);
		atvty.refreshChannel();
	}
}
