/*
 * Wraps one Baidu LocationClient that every instance shares. The static block configures it once,
 * for high-accuracy GPS fixes with address and direction in bd09ll coordinates every 500 ms. Each
 * instance registers its own LocationReceiver when it starts and removes it when it stops.
 */
package com.talbenix.croptravel.util;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.talbenix.croptravel.Na517CropTravelApp;

/**
 * @ClassName: LocationHelper
 * @Description:百度定位
 */
public class LocationHelper {

	private static final LocationClient locationClient = new LocationClient(Na517CropTravelApp.getInstance());

	/**
	 * LocationReceiver reads this field with no null check, so setListener must be called before
	 * startLocating.
	 */
	LocationCallback listener;

	private LocationReceiver receiver = new LocationReceiver(this);

	public void startLocating() {
		locationClient.registerLocationListener(receiver);
		locationClient.start();
		locationClient.requestLocation();
	}

	static {
		LocationClientOption option = new LocationClientOption();
		// 打开GPS
		option.setOpenGps(true);
		option.setLocationMode(LocationMode.Hight_Accuracy);
		option.setIsNeedAddress(true);
		// 需要设备方向信息
		option.setNeedDeviceDirect(true);
		// 使用百度经纬度坐标系bd09ll
		option.setCoorType("bd09ll");
		// 设置定位间隔时间
		option.setScanSpan(500);
		locationClient.setLocOption(option);
	}

	public void setListener(LocationCallback listener) {
		this.listener = listener;
	}

	public void stopLocating() {
		locationClient.unRegisterLocationListener(receiver);
		locationClient.stop();
	}

}
