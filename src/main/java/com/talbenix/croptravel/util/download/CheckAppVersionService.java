/*
 * Runs one background version check per start. onStartCommand skips the check when one is already
 * running or there is no network. Otherwise it sends the app's version details as JSON under
 * "CheckAppVersion", with a VersionCallback that carries the local version code. The callback
 * opens CheckAppVersionActivity only when the server's code is higher. On every path it clears the
 * static checking flag and stops the service, so a later start can check again.
 */
package com.talbenix.croptravel.util.download;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.flight.CheckAppVersionActivity;
import com.talbenix.croptravel.model.param.CheckAppVersionParam;
import com.talbenix.croptravel.model.response.CheckAppVersionResult;
import com.talbenix.croptravel.net.HttpRequestClient;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.AppUtils;

/**
 * 后台检查新版本：启动时（欢迎页）与网络恢复时启动。服务器有更高的版本号时打开升级界面
 * CheckAppVersionActivity（与个人中心“检测更新”传同样的参数），随后结束自己。
 */
public class CheckAppVersionService extends Service {

	/** 正在检查，重复启动时不再发请求 */
	static boolean checking = false;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// stopSelf(startId) stops the service only if no later start has arrived since this one.
		if (checking || !HttpRequestClient.isNetworkAvailable(this)) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		checking = true;
		CheckAppVersionParam param = new CheckAppVersionParam();
		param.versionCode = AppUtils.getVersionCode();
		param.versionName = AppUtils.getVersionName();
		param.appType = 1;
		param.lastupdatetime = AppConfig.getLastUpdateTime(this);
		NetRequestManager.sendRequest(this, JSON.toJSONString(param), "CheckAppVersion",
				new VersionCallback(param.versionCode));
		// START_NOT_STICKY means the system does not restart the service for this start if the
		// process is killed.
		return START_NOT_STICKY;
	}

	/** 版本检查的回复 */
	final class VersionCallback implements RequestCallback {

		private final int localVersionCode;

		VersionCallback(int localVersionCode) {
			this.localVersionCode = localVersionCode;
		}

		@Override
		public void attachDialog(Dialog dialog) {
			// 后台检查，不显示等待框
		}

		@Override
		public void onResult(ResponseStatus status) {
			// This path counts as a failed check: it only logs and releases the flag.
			AppLog.logWarn("CheckAppVersionService", "check failed:" + status.code + status.message);
			finishCheck();
		}

		@Override
		public void onError(String response) {
			try {
				CheckAppVersionResult result = JSON.parseObject(response, CheckAppVersionResult.class);
				// 只有服务器的版本号更高才提示升级
				if (result != null && localVersionCode < result.versionCode) {
					// With a local code of 12, a server code of 13 opens the screen, but a server
					// code of 12 does not.
					Intent intent = new Intent(CheckAppVersionService.this, CheckAppVersionActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("time", result.publishtime);
					bundle.putString("url", result.updateAddress);
					bundle.putString("remoutMsg", result.updateRemark);
					bundle.putBoolean("isForseUpdatekey", result.isForceUpdate);
					bundle.putInt("UpdateCode", result.versionCode);
					intent.putExtras(bundle);
					// Starting an activity from a Service context requires FLAG_ACTIVITY_NEW_TASK.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
				AnalyticsHelper.reportException(CheckAppVersionService.this, e);
			} finally {
				// The finally block also runs after a parse error or a failed launch, so this path
				// always releases the flag.
				finishCheck();
			}
		}

		private void finishCheck() {
			checking = false;
			stopSelf();
		}
	}
}
