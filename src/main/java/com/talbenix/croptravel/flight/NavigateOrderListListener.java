/*
 * Confirm-button listener for the create-order check dialog: it dismisses the dialog and opens
 * FlightOrderListActivity through the activity held by the callback.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

class NavigateOrderListListener implements DialogInterface.OnClickListener {

	final CreateOrderCheckCallback callback;

	NavigateOrderListListener(CreateOrderCheckCallback createOrderCheckCallback) {
		this.callback = createOrderCheckCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		callback.activity.openActivity(FlightOrderListActivity.class);
	}

}
