/*
 * Dialog click handler bound to one FindDKPwdActivity; the button index is ignored, so whichever
 * button uses it dismisses and then finishes.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

/**
 * Closes the dialog and the screen together.
 */
class CloseListener implements DialogInterface.OnClickListener {
	
	final FindDKPwdActivity activity;
	
	CloseListener(FindDKPwdActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
	
}
