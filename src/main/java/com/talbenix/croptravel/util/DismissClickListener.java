/*
 * Dialog button listener that dismisses its dialog on any button.
 */
package com.talbenix.croptravel.util;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
