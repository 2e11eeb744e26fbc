/*
 * Click handler for one passenger row's delete control; it only asks for confirmation. The row
 * view and passenger it was built with go to ConfirmDeleteListener, which removes both, while
 * CancelDeleteListener just dismisses.
 */
package com.talbenix.croptravel.flight;

import android.view.View;

import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.R;

/**
 * 删除乘机人事件
 */
class DeletePassengerListener implements android.view.View.OnClickListener {

	private final Passenger passenger;
	private final View view;
	final CreateOrderActivity activity;
	
	DeletePassengerListener(CreateOrderActivity activity, View view, Passenger passenger){
		this.activity = activity;
		this.view = view;
		this.passenger = passenger;
	}
	
	@Override
	public void onClick(View v) {
		// Texts are resolved to strings from the activity's resources here, and the activity
		// itself serves as the dialog's context.
		DialogUtils
				.showMessageDialog(
						activity,
						activity.getResources().getString(
								R.string.hint),
						activity.getResources()
								.getString(
										R.string.create_order_del_passgener),
						activity.getResources().getString(
								R.string.dialog_ok),
						activity.getResources().getString(
								R.string.dialog_cancel),
						new ConfirmDeleteListener(this, view, passenger), new CancelDeleteListener(this));
	}
	
}
