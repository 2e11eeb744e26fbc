/*
 * Handles the reply to the notification ownership check. onError parses the reply as JSON and,
 * when Result is 1, increments the receiver's notification count and then shows msg through
 * NotificationHelper with cls. Any other reply, or an onResult failure, shows nothing.
 */
package com.talbenix.croptravel.util.receiver;

import android.app.Dialog;

import com.talbenix.croptravel.model.BaseMsg;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.NotificationHelper;

/**
 * CheckNotifyBelong的回调: 通知属于当前用户(Result为1)时计数加一并显示通知
 */
class NotifyBelongCallback implements RequestCallback {
	final PushMsgReceiver receiver;
	final BaseMsg msg;
	final Class<?> cls;

	NotifyBelongCallback(PushMsgReceiver receiver, BaseMsg msg, Class<?> cls) {
		this.receiver = receiver;
		this.msg = msg;
		this.cls = cls;
	}

	@Override
	public void attachDialog(Dialog dialog) {
	}

	@Override
	public void onResult(ResponseStatus status) {
		// 检测失败时不显示通知
		AppLog.logWarn("wqd", "CheckNotifyBelong error:" + status.code + status.message);
	}

	@Override
	public void onError(String response) {
		com.alibaba.fastjson.JSONObject result = com.alibaba.fastjson.JSON.parseObject(response);
		if (result != null && result.getIntValue("Result") == 1) {
			// Both steps use the receiver passed in, so the count and the context belong to the
			// receiver that asked for the check.
			receiver.incrementNotifyCount();
			NotificationHelper.showMessageNotification(receiver.context, msg, cls);
		}
	}
}
