/*
 * Shows the payment detail layout under a fixed title; there is no logic beyond setting the
 * content and title bar text.
 */
package com.pay.balance.activity;

import android.os.Bundle;

import com.pay.CaBaseActivity;
import com.pay.cashierlib.flow.ResourceHelper;

public class NaPaymentDetailActivity extends CaBaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getResId(this, "layout", "na_payment_detail_activity"));
		titleBar.setTitle("收支明细");
	}
}
