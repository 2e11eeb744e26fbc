package com.na517.croptravel.flight;

import android.content.DialogInterface;
import android.view.View;

import com.na517.croptravel.net.NetRequestManager;
import com.na517.croptravel.util.AppConfig;

class PassengerListCancelListener2 implements DialogInterface.OnCancelListener {

	final PassengerListActivity activity;

	PassengerListCancelListener2(PassengerListActivity activity){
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
