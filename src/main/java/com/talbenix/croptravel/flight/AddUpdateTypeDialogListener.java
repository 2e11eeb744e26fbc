/*
 * Maps the index picked in an ID-type dialog to the activity's idType code, resets the insurance
 * for any type other than 1, then refreshes the passenger-type view and closes the dialog.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

class AddUpdateTypeDialogListener implements DialogInterface.OnClickListener {

	final AddUpdatePassengerActivity activity;

	AddUpdateTypeDialogListener(AddUpdatePassengerActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any index above 3 matches no branch, so idType keeps its previous value.
		if (which < 2) {
			this.activity.idType = which + 1; // if which == 0 then 1, or 2;
		} else if (which == 2) {// 2
			this.activity.idType = which + 3; // 5
		} else if (which == 3) { // 3
			this.activity.idType = which + 6; // 9
		}
		
        // Every type except 1 loses its insurance: the count resets to zero, the tip resets to no
        // discount, and the passenger's Insurance becomes null.
        if (this.activity.idType != 1) {
        	this.activity.views.insuranceNumText.setText("0份");
        	this.activity.insuranceTipView.setText("无优惠");
        	this.activity.currentPassenger.Insurance = null;
        }
        
        this.activity.updatePassengerTypeView();
        
        dialog.dismiss();
	}
}
