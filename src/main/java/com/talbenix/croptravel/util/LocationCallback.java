/*
 * Receives the outcome of one location fix: either a failure or a resolved location.
 */
package com.talbenix.croptravel.util;

import com.baidu.location.BDLocation;

/**
 * @ClassName: LocationCallback
 */
public interface LocationCallback {

	void onLocationFail();

	void onLocationSuccess(BDLocation location);

}
