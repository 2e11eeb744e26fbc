/*
 * Removes one passenger when the dialog button is pressed. It drops the row view and the Passenger
 * from the activity's lists, takes the view off the layout, and then refreshes the shown total.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;
import android.view.View;

import com.talbenix.croptravel.model.Passenger;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	
	private final DeletePassengerListener owner;
	private final View view;
	private final Passenger passenger;
	
	ConfirmDeleteListener(DeletePassengerListener owner, View view, Passenger passenger){
		this.owner = owner;
		this.view = view;
		this.passenger = passenger;
	}
	
	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		// All three removals come before showTotalPrice, which is passed passengers.size() as it
		// stands after the removal.
		owner.activity.passengerViews.remove(view);
		owner.activity.passengers.remove(passenger);
		owner.activity.views.passengerLayout.removeView(view);
		
		// 计算旅客费用
		owner.activity.showTotalPrice(owner.activity.getTotalPrice(), owner.activity.passengers
				.size(), owner.activity.getInsuranceProfit());
	}
	
}
