/*
 * Dialog button listener that closes its dialog whichever button was pressed.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

	final PassengerListActivity activity;


	DismissClickListener(PassengerListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
