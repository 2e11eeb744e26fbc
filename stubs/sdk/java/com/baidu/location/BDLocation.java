/*
 * Stand-in for the Baidu location SDK's BDLocation (a plain stand-in written from the app's call
 * sites, not the maker's code). It is one located place: the city, the address text and the
 * coordinates that the system properties location.latitude / location.longitude name (0 when unset).
 * City and address may be null when the place is not known.
 */
package com.baidu.location;

public class BDLocation {

	private final String city;

	private final String addrStr;

	public BDLocation(String city, String addrStr) {
		this.city = city;
		this.addrStr = addrStr;
	}

	public String getCity() {
		return city;
	}

	public String getAddrStr() {
		return addrStr;
	}

	/**
	 * Read anew at each call; the SDK's BDLocation keeps its fix's coordinates.
	 */
	public double getLatitude() {
		return Double.parseDouble(System.getProperty("location.latitude", "0"));
	}

	public double getLongitude() {
		return Double.parseDouble(System.getProperty("location.longitude", "0"));
	}
}
