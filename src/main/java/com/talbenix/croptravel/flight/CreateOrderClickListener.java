/*
 * One click listener shared by the order form's buttons, dispatching on the view id. Each handled
 * branch records an analytics event first. The passenger and contact branches also set the
 * railway-passenger flag to 1 before opening their picker. An exception thrown inside a branch is
 * reported and swallowed, so it does not propagate out of the click.
 */
package com.talbenix.croptravel.flight;

import android.content.Intent;
import android.view.View;

import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

/**
 * Handles the add-passenger, choose-contact and submit buttons. Any other id does nothing.
 */
class CreateOrderClickListener implements View.OnClickListener {
	
	private final CreateOrderActivity activity;
	
	CreateOrderClickListener(CreateOrderActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent intent;
			switch (v.getId()) {
			case R.id.create_order_btn_add_pass: // 添加乘机人
				// 判断 乘机人只能 9 人
				if (activity.passengers != null
						&& activity.passengers.size() > 9) {
					// This blocks only when size() exceeds 9, so a list of exactly 9 still opens
					// the picker; a null list skips the check.
					ToastUtils.showToast(activity.context,
							R.string.book_add_passengers_lenth_error);
					return;
				}
				// The same flag value of 1 is set in the contact branch and in
				// EditPassengerListener before their screens open.
				AppConfig
						.setRailwayPassenger(activity.context,
								1);
				// 统计：添加乘机人
				AnalyticsHelper.reportEvent(activity.context,
						"801", null);
				intent = new Intent(activity,
						ChoicePassengersActivity.class);
				intent.putExtra("passengerLists", activity.passengers);
				intent.putExtra("value", 1);
				
				// Request code 1 identifies the chosen passengers when the result comes back to
				// the activity.
				activity.context.startActivityForResult(intent, 1);

				break;
			case R.id.create_order_btn_choice_contact: // 选择联系人
				AnalyticsHelper.reportEvent(activity.context,
						"803", null);
				AppConfig
						.setRailwayPassenger(activity.context,
								1);
				intent = new Intent(activity,
						ChoiceContactListActivity.class);
				// Plain startActivity is used here, so no onActivityResult call follows for the
				// contact choice.
				activity.context.startActivity(intent);

				break;
			case R.id.create_order_btn_submit: // 提交订单
				AnalyticsHelper.reportEvent(activity.context,
						"804", null);
				activity.createOrder();
				break;
			}
		} catch (Exception e) {
			AnalyticsHelper.reportException(activity.context, e);
			e.printStackTrace();
		}

	}
	
}
