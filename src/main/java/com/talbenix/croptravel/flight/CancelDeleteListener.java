/*
 * Dismisses the dialog it is attached to and does nothing else, so passenger data stays unchanged.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
	
	private final DeletePassengerListener owner;

	
	CancelDeleteListener(DeletePassengerListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
