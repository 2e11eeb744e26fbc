/*
 * Forwards each fix from the Baidu client to the listener of the LocationHelper that owns this
 * receiver.
 */
package com.talbenix.croptravel.util;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * @ClassName LocationReceiver
 * @Description 定位接收器
 */
public class LocationReceiver implements BDLocationListener {

    final LocationHelper helper;

    public LocationReceiver(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A fix counts as a success only when it is non-null and carries a non-empty city;
        // anything else is reported as a failure.
        if (location != null && !TextUtils.isEmpty(location.getCity())) {
            helper.listener.onLocationSuccess(location);
        } else {
            helper.listener.onLocationFail();
        }
    }
}
