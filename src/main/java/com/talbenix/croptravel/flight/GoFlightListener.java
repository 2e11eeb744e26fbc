/*
 * Handles a button on the price-change dialog by sending the user back to FlightSelectActivity. It
 * starts that screen, finishes the order activity, dismisses the dialog and clears pending
 * requests.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;
import android.content.Intent;

import com.talbenix.croptravel.net.NetRequestManager;

class GoFlightListener implements DialogInterface.OnClickListener {
	
	private final CreateOrderCallback owner;
	
	GoFlightListener(CreateOrderCallback owner){
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(owner.activity.context, FlightSelectActivity.class);
		owner.activity.startActivity(intent);
		owner.activity.finish();
		
		dialog.dismiss();
		
		NetRequestManager.cancelRequests();
	}
	
}
