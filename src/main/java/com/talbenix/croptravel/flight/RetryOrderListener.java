/*
 * Dialog button listener that dismisses the dialog and then calls retryCreateOrder on the
 * CreateOrderActivity.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

class RetryOrderListener implements DialogInterface.OnClickListener {
	
	final CreateOrderActivity activity;

	RetryOrderListener(CreateOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.retryCreateOrder();
	}
}
