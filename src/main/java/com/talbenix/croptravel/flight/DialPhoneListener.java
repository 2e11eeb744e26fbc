/*
 * Dismisses the dialog, opens the dialer with the service number from DeviceInfoUtil, and finishes
 * the activity.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.talbenix.croptravel.util.DeviceInfoUtil;

class DialPhoneListener implements DialogInterface.OnClickListener {
	
	final FindDKPwdActivity activity;
	
	DialPhoneListener(FindDKPwdActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Uri uri = Uri.parse("tel:" + DeviceInfoUtil.getServiceNumber(activity.context));
		// ACTION_DIAL only fills in the number; the user still places the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		activity.startActivity(intent);
		activity.finish();
	}
	
}
