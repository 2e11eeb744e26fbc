/*
 * Opens AddUpdatePassengerActivity to edit one passenger. It passes the activity's full passenger
 * list, an entry type of 1, and the chosen Passenger under the "index" extra.
 */
package com.talbenix.croptravel.flight;

import android.content.Intent;
import android.view.View;

import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppConfig;

/**
 * 修改乘机人事件
 */
class EditPassengerListener implements android.view.View.OnClickListener {

	private final Passenger passenger;
	private final CreateOrderActivity activity;;
	
	EditPassengerListener(CreateOrderActivity activity, Passenger passenger){
		this.activity = activity;
		this.passenger = passenger;
	}
	
	@Override
	public void onClick(View v) {
		// 统计：修改乘机人
		AnalyticsHelper.reportEvent(activity.context, "802", null);
		Intent intent = new Intent(activity.context,
				AddUpdatePassengerActivity.class);
		intent.putExtra("passengerLists",
				activity.passengers);
		intent.putExtra("EntrTye", 1);//区分为更新或添加乘机人操作
		// The AppConfig value is set to 1 before startActivity, so it is already stored when the
		// editor opens.
		AppConfig.setRailwayPassenger(activity.context, 1);
		intent.putExtra("index" , passenger);
		activity.startActivity(intent);
	}
}
