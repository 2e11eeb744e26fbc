/*
 * Click handler whose only action is asking the activity to show its phone-number input dialog.
 */
package com.talbenix.croptravel.flight;

import android.view.View;

class RefreshListener implements View.OnClickListener {

	final YiLianHandleActivity activity;

	RefreshListener(YiLianHandleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPhoneInputDialog();
	}
}
