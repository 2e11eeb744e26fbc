/*
 * A started, unbound service that, on each start command, asks the server for the support phone
 * number if a network is available, then stops itself.
 */
package com.talbenix.croptravel.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.talbenix.croptravel.net.HttpRequestClient;
import com.talbenix.croptravel.net.NetRequestManager;

/**
 * 取客服电话号码：首页启动时向服务器要客服号码，PhoneNumberCallback 把它存进设置
 * （AppConfig.setServiceNum），客服中心、登录页的热线都从那里读。
 */
public class PhoneNumberService extends Service {

	/** PhoneNumberCallback 用它保存号码 */
	Context context = this;

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; returning null refuses bind requests.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Without a network, no request is sent, but the service still stops.
		if (HttpRequestClient.isNetworkAvailable(this)) {
			NetRequestManager.sendRequest(this, "{}", "GetServicePhone", new PhoneNumberCallback(this));
		}
		// stopSelf(startId) stops the service only if no newer start command has arrived since
		// this one.
		stopSelf(startId);
		// START_NOT_STICKY: if the process is killed, the system does not restart the service to
		// redo the request.
		return START_NOT_STICKY;
	}
}
