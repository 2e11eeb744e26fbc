/*
 * Handles the reply to a request for a new SMS code on the password reset screen. A status reply
 * is turned into a message by its code, with a fixed fallback. A parsed Result of 1 resets the
 * activity's reget button; any other result shows the server's message or the same fallback.
 * Pending requests are cleared on every path.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.talbenix.croptravel.model.response.Result;
import com.talbenix.croptravel.net.NetCodeMessages;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;
import com.alibaba.fastjson.JSON;

class ResendSmsCallback implements RequestCallback {
	final FindPwdResetActivity activity;

	ResendSmsCallback(FindPwdResetActivity findPwdResetActivity) {
		this.activity = findPwdResetActivity;
	}

	@Override
	public void attachDialog(Dialog dialog) {
		NetRequestManager.showLoadingDialog(R.string.reget_sms_code);
	}

	@Override
	public void onResult(ResponseStatus status) {
		// A blank lookup result means the code has no known message, so the fixed text is used
		// instead.
		String dialogMessage = NetCodeMessages.getErrorMessage(activity.context, status.code);
		if (!StringUtils.isBlank(dialogMessage)) {
			ToastUtils.showToast(activity.context, dialogMessage);
		} else {
			ToastUtils.showToast(activity.context, "请求短信验证码失败,请稍后再试.");
		}
		NetRequestManager.cancelRequests();
	}
	
	@Override
	public void onError(String result) {
		try {
			Result resultObj = JSON.parseObject(result, Result.class);
			if (resultObj.result == 1) {
				// Resetting the button is the only success signal; no toast is shown.
				activity.regetButton.reset();
			} else {
				if (StringUtils.isBlank(resultObj.resultMsg)) {
					// The fallback is written into the parsed object so a single toast call covers
					// both cases.
					resultObj.resultMsg = "请求短信验证码失败,请稍后再试.";
				}
				ToastUtils.showToast(activity.context, resultObj.resultMsg);
			}
			NetRequestManager.cancelRequests();
		} catch (Exception e) {
			// A failed parse is reported to analytics, but the user sees no message.
			NetRequestManager.cancelRequests();
			e.printStackTrace();
			AnalyticsHelper.reportException(activity.context, e);
		}
	}
}
