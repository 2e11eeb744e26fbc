/*
 * Writes the "messagecode" string from a message's data bundle into the activity's numberEdit, so
 * the field is set on the handler's thread.
 */
package com.talbenix.croptravel.flight;

import android.os.Handler;
import android.os.Message;

class FindPwdMessageHandler extends Handler {
	
	final FindDKPwdActivity activity;
	
	FindPwdMessageHandler(FindDKPwdActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		String str = msg.getData().getString("messagecode");
		activity.numberEdit.setText(str);
	}
	
}
