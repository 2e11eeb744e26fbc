/*
 * Dialog button listener that opens FlightSelectActivity from the given CreateOrderActivity and
 * then dismisses the dialog.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;
import android.content.Intent;

class ToFlightSelectListener implements DialogInterface.OnClickListener {
	
	final CreateOrderActivity activity;

	ToFlightSelectListener(CreateOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity.context, FlightSelectActivity.class);
		activity.startActivity(intent);
		dialog.dismiss();
	}
}
