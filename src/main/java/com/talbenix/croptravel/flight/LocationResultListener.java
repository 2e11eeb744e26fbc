/*
 * Stores the city of a successful location in the activity's bindingPlace; a null result or a
 * failed lookup leaves bindingPlace unchanged.
 */
package com.talbenix.croptravel.flight;

import com.baidu.location.BDLocation;
import com.talbenix.croptravel.util.LocationCallback;

class LocationResultListener implements LocationCallback {
	
	private final FillCardMsgActivity activity;
	
	LocationResultListener(FillCardMsgActivity activity){
		this.activity = activity;
	}

	@Override
	public void onLocationSuccess(BDLocation result) {
		if (result != null) {
			activity.bindingPlace = result.getCity();
		}
	}

	@Override
	public void onLocationFail() {
	}

}
