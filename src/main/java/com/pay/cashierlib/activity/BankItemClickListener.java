/*
 * Forwards a tap on a saved-card row to the list screen, which pays with the card at that
 * position.
 */
package com.pay.cashierlib.activity;

import android.view.View;
import android.widget.AdapterView;

class BankItemClickListener implements AdapterView.OnItemClickListener {
	final CaYLBankListActivity atvty;
	
	BankItemClickListener(CaYLBankListActivity activity){
		this.atvty = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is used as an index into bankCards, which backs the adapter, so row order
		// and list order match.
		CaYLBankListActivity.selectBankCardAt(atvty, position);
	}
}
