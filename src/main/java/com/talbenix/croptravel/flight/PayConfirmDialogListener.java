/*
 * Closes the pay-confirm dialog and finishes the activity for any button. When orderType is not 1,
 * it first opens FlightListActivity.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

class PayConfirmDialogListener implements DialogInterface.OnClickListener {

	final PayConfirmActivity activity;

	PayConfirmDialogListener(PayConfirmActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (this.activity.orderType != 1) {
			this.activity.openActivity(FlightListActivity.class);
		}
		this.activity.finish();
	}
}
