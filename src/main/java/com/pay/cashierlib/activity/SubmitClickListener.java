/*
 * Reads the five input fields of CaInputBankInfoActivity, removes every space from each, and
 * passes them to validateAndSubmit.
 */
package com.pay.cashierlib.activity;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final CaInputBankInfoActivity atvty;

	SubmitClickListener(CaInputBankInfoActivity activity) {
		this.atvty = activity;
	}

	@Override
	public void onClick(View v) {
		// Removing spaces undoes the grouping added by CardNumberWatcher, so a formatted 19-digit
		// number of 23 characters counts as 19 in the length check.
		String cardno = atvty.bankCardEdit.getText().toString().replace(" ", "");
		String cardholderName = atvty.nameEdit.getText().toString().replace(" ", "");
		String phone = atvty.phoneEdit.getText().toString().replace(" ", "");
		String cardholderId = atvty.idCardEdit.getText().toString().replace(" ", "");
		String bankAddress = atvty.bankAddressText.getText().toString().replace(" ", "");

		atvty.validateAndSubmit(cardno, cardholderName, phone, cardholderId, bankAddress);
	}
}
