/*
 * Each time the service is started, it reads the stored user name and sends it in a "SyncDelivery"
 * request handled by SyncAddressCallback. Binding is not supported, because onBind returns null.
 */
package com.talbenix.croptravel.flight;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.util.AppConfig;

public class SyncAddressService extends Service {

	String userName;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		userName = AppConfig.getUserName(this);

		JSONObject params = new JSONObject();
		params.put("UserName", userName);

		String reqJson = JSON.toJSONString(params);
		NetRequestManager.sendRequest(this, reqJson, "SyncDelivery", new SyncAddressCallback(this));
		// Returns the base Service start mode. Nothing here stops the service after the request is
		// sent.
		return super.onStartCommand(intent, flags, startId);
	}
}
