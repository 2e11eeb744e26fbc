/*
 * Handles the reply to a password reset. A status reply becomes a message looked up by its code,
 * falling back to a fixed failure text. A parsed Result of 1 closes the find-password screens
 * through the application instance, tells the user to sign in again and saves the phone number as
 * the user name tip. Any other result shows the server's message or the fallback.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.widget.Toast;

import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.model.response.Result;
import com.talbenix.croptravel.net.NetCodeMessages;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;
import com.alibaba.fastjson.JSON;

class ResetPwdCallback implements RequestCallback {
    final FindPwdResetActivity activity;
	
	ResetPwdCallback(FindPwdResetActivity findPwdResetActivity) {
		this.activity = findPwdResetActivity;
	}

	@Override
	public void attachDialog(Dialog dialog) {
		NetRequestManager.showLoadingDialog(R.string.loading);
	}

	@Override
	public void onResult(ResponseStatus status) {
		// A blank lookup result falls back to the reset-specific failure text.
		String dialogMessage = NetCodeMessages.getErrorMessage(activity.context, status.code);
		if (!StringUtils.isBlank(dialogMessage)) {
			ToastUtils.showToast(activity.context, dialogMessage);
		} else {
			ToastUtils.showToast(activity.context, "修改失败,请稍后再试.");
		}
		NetRequestManager.cancelRequests();
	}
	
	@Override
	public void onError(String result) {
		try {
			Result resultObj = JSON.parseObject(result, Result.class);
			// Requests are cleared right after parsing, before any screen is closed or message
			// shown.
			NetRequestManager.cancelRequests();
			if (resultObj.result == 1) {
				Na517CropTravelApp.getInstance().finishFindPwdActivities();
				Toast.makeText(activity.context, "修改成功，请重新登录.", 1500).show();
				// Stores the phone number used for the reset as the saved user name tip.
				AppConfig.setUserNameTips(activity.context,activity.phone);
			} else {
				if (StringUtils.isBlank(resultObj.resultMsg)) {
					resultObj.resultMsg = "修改失败,请稍后再试.";
				}
				ToastUtils.showToast(activity.context, resultObj.resultMsg);
			}
		} catch (Exception e) {
			// Any failure, including a null or unparseable reply, clears requests, shows the
			// fallback text and reports the exception.
			NetRequestManager.cancelRequests();
			ToastUtils.showToast(activity.context, "修改失败,请稍后再试.");
			AnalyticsHelper.reportException(activity.context, e);
		}
	}
}
