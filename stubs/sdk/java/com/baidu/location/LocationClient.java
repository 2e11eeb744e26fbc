/*
 * Stand-in for the Baidu location SDK's LocationClient (a plain stand-in written from the app's
 * call sites, not the maker's code). It acts as the device's locator: start() and requestLocation()
 * post one fix to the main thread (a start followed by a request gives one fix, not two), and the fix
 * goes to every registered listener. The place comes from the Java system properties
 * "location.city" and "location.address", read when the fix is made, so a run or test can name it;
 * with none set (or when the option does not ask for the address) the location has a null city and
 * address. stop() drops a fix not yet delivered. The constructor throws nothing.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private static final String TAG = "LocationClient";

	private final Context context;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

	private LocationClientOption option = new LocationClientOption();

	private boolean started;

	private boolean fixPending;

	private final Runnable deliverFix = new Runnable() {
		@Override
		public void run() {
			fixPending = false;
			BDLocation location = option.isNeedAddress
					? new BDLocation(System.getProperty("location.city"), System.getProperty("location.address"))
					: new BDLocation(null, null);
			Log.d(TAG, "fix: city=" + location.getCity() + " address=" + location.getAddrStr());
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
		Log.d(TAG, "option: " + option);
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Posts a single fix and never another by itself, because the option's scanSpan is never read,
	 * while the SDK's client given a scan span keeps reporting fixes at that interval.
	 */
	public void start() {
		started = true;
		Log.d(TAG, "start for " + context);
		postFix();
	}

	public void requestLocation() {
		if (started) {
			postFix();
		}
	}

	public void stop() {
		started = false;
		fixPending = false;
		handler.removeCallbacks(deliverFix);
	}

	private void postFix() {
		if (!fixPending) {
			fixPending = true;
			handler.post(deliverFix);
		}
	}
}
