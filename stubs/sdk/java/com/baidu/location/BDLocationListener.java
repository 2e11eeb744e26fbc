/*
 * Stand-in for the Baidu location SDK's listener interface (a plain stand-in written from the
 * app's call sites, not the maker's code). LocationClient calls it on the main thread with each
 * location it reports.
 */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
