/*
 * Handles the delete confirmation dialog by ignoring which button index was pressed and passing
 * the stored passenger and list position to the activity's deletePassengerRemote.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

import com.talbenix.croptravel.model.Passenger;

class DeletePassengerDialogListener implements DialogInterface.OnClickListener {

	final PassengerListActivity activity;
	private final Passenger passenger;
	private final int position;

	DeletePassengerDialogListener(PassengerListActivity activity, Passenger passenger, int position){
		this.activity = activity;
		this.passenger = passenger;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.deletePassengerRemote(this.passenger, this.position);
	}
}
