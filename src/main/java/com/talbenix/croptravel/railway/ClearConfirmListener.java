/*
 * Positive action of the clear-form dialog on the railway order page: it resets the form through
 * RailwayCreateOrderActivity, then dismisses the dialog.
 */
package com.talbenix.croptravel.railway;

import android.content.DialogInterface;

/**
 * 确认清除填写订单页已填的乘客、联系人和手机号
 */
class ClearConfirmListener implements DialogInterface.OnClickListener {
	final RailwayCreateOrderActivity createOrderActivity;

	ClearConfirmListener(RailwayCreateOrderActivity createOrderActivity) {
		this.createOrderActivity = createOrderActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Reset runs first, so the form is already empty when the dialog goes away.
		createOrderActivity.resetForm();
		dialog.dismiss();
	}
}
