/*
 * Stand-in for the Baidu location SDK's LocationClientOption (a plain stand-in written from the
 * app's call sites, not the maker's code). It only holds the settings the app makes; of them
 * LocationClient reads isNeedAddress: without it the reported place has no city and no address.
 */
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy, Battery_Saving, Device_Sensors
	}

	boolean openGps;

	LocationMode locationMode = LocationMode.Hight_Accuracy;

	boolean isNeedAddress;

	boolean needDeviceDirect;

	String coorType;

	int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setLocationMode(LocationMode locationMode) {
		this.locationMode = locationMode;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}

	public void setNeedDeviceDirect(boolean needDeviceDirect) {
		this.needDeviceDirect = needDeviceDirect;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	@Override
	public String toString() {
		return "gps=" + openGps + " mode=" + locationMode + " address=" + isNeedAddress + " direct="
				+ needDeviceDirect + " coor=" + coorType + " span=" + scanSpan;
	}
}
