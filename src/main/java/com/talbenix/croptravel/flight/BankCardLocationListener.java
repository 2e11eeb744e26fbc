/*
 * Location callback that stores the city from a successful location fix in the activity's city
 * field; a failed fix leaves city unchanged.
 */
package com.talbenix.croptravel.flight;

import com.baidu.location.BDLocation;
import com.talbenix.croptravel.util.LocationCallback;

class BankCardLocationListener implements LocationCallback {
    final BankCardListActivity activity;

    BankCardLocationListener(BankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationFail() {

    }

    @Override
    public void onLocationSuccess(BDLocation result) {
        activity.city = result.getCity();

    }
}
