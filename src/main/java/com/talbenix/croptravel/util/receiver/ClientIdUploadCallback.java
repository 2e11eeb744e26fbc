/*
 * Handles the reply to the client ID upload. onResult only logs the failure. onError parses the
 * reply as JSON and, when Result is 1, saves the client ID as both the push client ID and the push
 * token, together with the user name current at that moment.
 */
package com.talbenix.croptravel.util.receiver;

import android.app.Dialog;
import android.content.Context;

import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.AppLog;

/**
 * RelevanceIGetui的回调: 上传成功(Result为1)后记下ClientID、关联的用户和已上传的ID,
 * 之后isClientIdUploadNeeded据此判断是否需要再次上传
 */
class ClientIdUploadCallback implements RequestCallback {
	final Context context;
	final String clientId;

	ClientIdUploadCallback(Context context, String clientId) {
		this.context = context;
		this.clientId = clientId;
	}

	@Override
	public void attachDialog(Dialog dialog) {
	}

	@Override
	public void onResult(ResponseStatus status) {
		// 上传失败时不保存, 下次取得ClientID时重新上传
		AppLog.logWarn("wqd", "RelevanceIGetui error:" + status.code + status.message);
	}

	@Override
	public void onError(String response) {
		com.alibaba.fastjson.JSONObject result = com.alibaba.fastjson.JSON.parseObject(response);
		// fastjson's getIntValue gives 0 when Result is missing, so such a reply is treated as a
		// failure.
		if (result != null && result.getIntValue("Result") == 1) {
			AppConfig.setPushClientId(context, clientId);
			AppConfig.setPushClientUserName(context, AppConfig.getUserName(context));
			AppConfig.setPushToken(context, clientId);
		}
	}
}
