/*
 * Handles keys on a dialog shown by PassengerListActivity. Back stops pending network work and
 * closes the dialog; any other key is left to the dialog's own handling.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.talbenix.croptravel.net.NetRequestManager;

class UserCenterPassengerListKeyListener implements DialogInterface.OnKeyListener {

	/**
	 * Stored only to tie the listener to its screen; onKey never reads it.
	 */
	final PassengerListActivity activity;

	UserCenterPassengerListKeyListener(PassengerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean isReturn = false;

		// Back cancels every request and the dialog, and consumes the key. Other keys pass
		// through.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			NetRequestManager.cancelAll();
			dialog.cancel();
			isReturn = true;
		}

		return isReturn;
	}
}
