/*
 * Dialog button listener that dismisses its dialog and then finishes the CreateOrderActivity,
 * closing the order page.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
	
	final CreateOrderActivity activity;

	FinishOnClickListener(CreateOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
