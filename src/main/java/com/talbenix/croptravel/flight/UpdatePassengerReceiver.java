/*
 * Broadcast receiver that ends a passenger-list refresh. On failure it shows an error toast. On
 * success it starts a PassengerReloadThread when the broadcast reports a non-zero updated count.
 * Both paths call onRefreshComplete.
 */
package com.talbenix.croptravel.flight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talbenix.croptravel.util.ToastUtils;

class UpdatePassengerReceiver extends BroadcastReceiver {
	final PassengerListActivity activity;

	UpdatePassengerReceiver(PassengerListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing count reads as 0 and a missing success flag as false, so an intent without
		// extras is handled as a failure.
		int updatePassengers = intent.getIntExtra("updatePassengerSize", 0);
		boolean success = intent.getBooleanExtra("success", false);
		if (!success) {
			//刷新失败
			ToastUtils.showToast(this.activity.context, "更新常旅客失败，请重试");
			this.activity.onRefreshComplete();
		}else {
			if (updatePassengers != 0) {
				//后台再次拉取本地数据
				PassengerReloadThread passengerLoader = new PassengerReloadThread(this.activity);
      			passengerLoader.start();
			}
			this.activity.onRefreshComplete();
			ToastUtils.showToast(this.activity.context, "更新常旅客成功");
		}
	}
}
