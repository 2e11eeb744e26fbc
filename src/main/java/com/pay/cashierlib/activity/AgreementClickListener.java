/*
 * Click handler for the agreement text on the bank-info input screen; it keeps a reference to that
 * screen.
 */
package com.pay.cashierlib.activity;

import android.view.View;

class AgreementClickListener implements View.OnClickListener {
	final CaInputBankInfoActivity atvty;

	AgreementClickListener(CaInputBankInfoActivity activity) {
		this.atvty = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
