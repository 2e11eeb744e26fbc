/*
 * Button handler for the price-change dialog built in CreateOrderCallback; it reaches the order
 * screen only through that callback's activity field.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

/**
 * Accepts the changed price and proceeds to payment.
 */
class ContinueOrderListener implements DialogInterface.OnClickListener {
	
	private final CreateOrderCallback owner;
	
	ContinueOrderListener(CreateOrderCallback owner){
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.goPay();
	}
	
}
