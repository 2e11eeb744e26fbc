/*
 * Handles the button on the no-seat dialog from CreateOrderCallback by starting
 * FlightSelectActivity and dismissing the dialog; unlike GoFlightListener, it leaves the order
 * activity running.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 座位已满
 */
class SeatFullListener implements DialogInterface.OnClickListener {
	
	private final CreateOrderCallback owner;
	
	SeatFullListener(CreateOrderCallback owner){
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//返回，重新选择舱位
		Intent intent = new Intent(owner.activity.context, FlightSelectActivity.class);
		owner.activity.startActivity(intent);
		dialog.dismiss();
	}
	
}
