/*
 * Dialog button listener that only dismisses its dialog, leaving the CreateOrderActivity open.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {
	
	final CreateOrderActivity activity;

	DismissOnClickListener(CreateOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
