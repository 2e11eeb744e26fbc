/*
 * Location callback for CompYinLianInfoActivity: a non-null fix stores its city in bindingPlace,
 * while a null location or a failure leaves bindingPlace unchanged.
 */
package com.talbenix.croptravel.flight;

import com.baidu.location.BDLocation;
import com.talbenix.croptravel.util.LocationCallback;

class CompLocationListener implements LocationCallback {
	
	final CompYinLianInfoActivity activity;
	
	CompLocationListener(CompYinLianInfoActivity extras) {
		this.activity = extras;
	}

	@Override
	public void onLocationSuccess(BDLocation location) {
		if (location != null) {
			activity.bindingPlace = location.getCity();
			// The full address is only printed to standard output.
			System.out.println(location.getAddrStr());
		}
	}

	@Override
	public void onLocationFail() {
		
	}

}
