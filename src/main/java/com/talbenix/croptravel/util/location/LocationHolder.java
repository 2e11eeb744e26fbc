/*
 * Keeps the latest Baidu location in a static field; null until something stores one.
 */
package com.talbenix.croptravel.util.location;

import com.baidu.location.BDLocation;

public final class LocationHolder {

	/**
	 * 最后一次定位
	 */
	public static BDLocation lastLocation = null;
}
