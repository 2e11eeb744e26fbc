/*
 * Each click flips the input screen's agreed flag, and a submit goes on to payment only while that
 * flag is true.
 */
package com.pay.cashierlib.activity;

import android.view.View;

class AgreementToggleListener implements View.OnClickListener {
	final CaInputBankInfoActivity atvty;

	AgreementToggleListener(CaInputBankInfoActivity activity) {
		this.atvty = activity;
	}

	@Override
	public void onClick(View v) {
		atvty.agreed = !atvty.agreed;
	}
}
