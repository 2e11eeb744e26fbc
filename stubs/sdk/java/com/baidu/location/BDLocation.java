/*
 * Stand-in for the Baidu location SDK's BDLocation (a plain stand-in written from the app's call
 * sites, not the maker's code). It is one located place: the city and the address text. Either may
 * be null when the place is not known.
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
}
