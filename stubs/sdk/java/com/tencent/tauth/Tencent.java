/*
 * Stand-in for the QQ SDK's Tencent share entry (a plain stand-in written from the app's call sites,
 * not the maker's code). QQ is not on this device, so shareToQQ and shareToQzone share nothing: they
 * log the request and answer the listener with onError.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class Tencent {

	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		notInstalled("QQ", params, listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		notInstalled("Qzone", params, listener);
	}

	private void notInstalled(String target, Bundle params, IUiListener listener) {
		UiError error = new UiError(-1, "QQ is not installed");
		Log.w("Tencent", "share to " + target + " for app " + appId + " (" + params.getString("targetUrl") + "): " + error);
		listener.onError(error);
	}
}
