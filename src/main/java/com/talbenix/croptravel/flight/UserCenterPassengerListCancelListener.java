/*
 * Cancel listener for the passenger list loading dialog: cancelling shows the network-failed
 * layout when the stored data flag is 1, stops every request through cancelAll, and then cancels
 * the dialog.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;
import android.view.View;

import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.util.AppConfig;

class UserCenterPassengerListCancelListener implements DialogInterface.OnCancelListener {

	final PassengerListActivity activity;

	UserCenterPassengerListCancelListener(PassengerListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// While data is still marked incomplete (1), cancelling shows the network-failed layout.
		if(AppConfig.getIsAvailableData(this.activity.context) == 1) {
			this.activity.networkFailedLayout.setVisibility(View.VISIBLE);
		}
		// Cancels all requests, so paged loading stops as well.
		NetRequestManager.cancelAll();

		dialog.cancel();
	}
}
