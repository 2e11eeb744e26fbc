/*
 * Callback for submitting a new bank card from FillCardMsgActivity: it shows the loading dialog,
 * and both the failed-status path and the reply-body path cancel pending requests before showing a
 * message. Only a reply whose Result is "1" also finishes the card form.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.R;

class SubmitBankCardCallback implements RequestCallback {
	
	final FillCardMsgActivity activity;
	
	SubmitBankCardCallback(FillCardMsgActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void attachDialog(Dialog dialog) {
		NetRequestManager.showLoadingDialog(R.string.loading);
	}

	/**
	 * Failure path: shows the server message as is.
	 */
	@Override
	public void onResult(ResponseStatus response) {
		NetRequestManager.cancelRequests();
		// 返回错误信息
		DialogUtils.showToastMessage(activity.context, response.message);
	}

	/**
	 * The result is read through JSON.parseObject. Only a "Result" of exactly "1" counts as success
	 * and closes the screen; anything else shows "ErrorMsg".
	 */
	@Override
	public void onError(String result) {
		NetRequestManager.cancelRequests();
		// A body fastjson cannot parse throws JSONException out of onError, since nothing here
		// catches it.
		com.alibaba.fastjson.JSONObject params = com.alibaba.fastjson.JSON.parseObject(result);
		String msg = params.getString("Result");
		if ("1".equals(msg)) {
			DialogUtils.showToastMessage(activity.context, "添加成功");
			activity.finish();
		} else {
			DialogUtils.showToastMessage(activity.context, params.getString("ErrorMsg"));
		}

	}
	
}
