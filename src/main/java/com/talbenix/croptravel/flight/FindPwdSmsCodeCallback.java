/*
 * Request callback for the find-password SMS code: attachDialog shows the shared loading dialog
 * and ignores the dialog it is given, onResult toasts a message for a failed status, and onError
 * parses the reply body and, on result 1, opens FindPwdResetActivity with the activity's phone
 * number. Every path cancels pending requests through NetRequestManager, whether it ends in a
 * toast or in navigation.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.content.Intent;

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

/**
 * Handles the reply to the SMS verification code request on the find-password screen.
 */
class FindPwdSmsCodeCallback implements RequestCallback {
    final FindPwdActivity activity;

	FindPwdSmsCodeCallback(FindPwdActivity findPwdActivity) {
		this.activity = findPwdActivity;
	}

	@Override
	public void attachDialog(Dialog dialog) {
		NetRequestManager.showLoadingDialog(R.string.loading);
	}

	@Override
	public void onResult(ResponseStatus status) {
		// A status code with no mapped message falls back to the generic failure text. Pending
		// requests are cancelled in both cases.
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
			// The reply body is parsed here. Result 1 opens the reset screen and passes the phone
			// number under "mPhoneNum". Any other value shows the server's resultMsg, or the
			// fallback text if it is blank.
			Result resultObj = JSON.parseObject(result, Result.class);
			// Pending requests are cancelled before branching, so neither the reset screen nor the
			// toast leaves a request running.
			NetRequestManager.cancelRequests();
			if (resultObj.result == 1) {
				Intent intent = new Intent(activity, FindPwdResetActivity.class);
				// The phone is read from the activity when the reply arrives, not when the request
				// was sent.
				intent.putExtra("mPhoneNum", activity.phone);
				activity.startActivity(intent);
			} else {
				if (StringUtils.isBlank(resultObj.resultMsg)) {
					resultObj.resultMsg = "请求短信验证码失败,请稍后再试.";
				}
				ToastUtils.showToast(activity.context, resultObj.resultMsg);
			}
		} catch (Exception e) {
			// A reply that cannot be parsed is reported to analytics and shown as the generic
			// failure.
			NetRequestManager.cancelRequests();
			ToastUtils.showToast(activity.context, "请求短信验证码失败,请稍后再试.");
			AnalyticsHelper.reportException(activity.context, e);
		}
	}
}
