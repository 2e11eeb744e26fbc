/*
 * Picks a direct pay type for the cashier by scanning the merchant's pay types for ids that appear
 * in a fixed list of direct ids.
 */
package com.pay.cashierlib.activity;

import android.view.View;

import java.util.ArrayList;

class DirectPayClickListener implements View.OnClickListener {
	final CaCashierActivity atvty;

	DirectPayClickListener(CaCashierActivity activity) {
		this.atvty = activity;
	}

	@Override
	public void onClick(View v) {

		ArrayList<com.pay.cashierlib.model.PayType> payTypes = atvty.order.merchantInfo.payTypes;
		int length = payTypes.size();
		for (int i = 0; i < length; ++i) {
			com.pay.cashierlib.model.PayType payType = payTypes.get(i);
			String payTypeId = payType.payTypeId;

			// indexOf is a substring test on the joined text, so any id contained in it matches;
			// each match is selected and refreshed in turn, and the last matching type ends up
			// chosen.
			if ("QsPay_DirectInnerPay|QSPay_DirectMerage|QsPay_NoPswSingle|QsPay_DirectExternal|QsPay_NoPswInnerPay|QsPay_NoPswExternal"
					.indexOf(payTypeId) != -1) {
				atvty.payType = payTypeId;
				CaCashierActivity.selectPayType(atvty, atvty.payType);
				atvty.refreshChannel();
			}
		}
	}
}
