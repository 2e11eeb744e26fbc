/*
 * Opens the new-card input screen and passes the list screen's order under "Model", the key
 * CaInputBankInfoActivity reads in onCreate.
 */
package com.pay.cashierlib.activity;

import android.os.Bundle;
import android.view.View;

class NewCardClickListener implements View.OnClickListener{
	
	final CaYLBankListActivity atvty;
	
	NewCardClickListener(CaYLBankListActivity activity){
		this.atvty = activity;
	}
	
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("Model", atvty.model);
		atvty.openActivity(CaInputBankInfoActivity.class, bundle);
	}
}
