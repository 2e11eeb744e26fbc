/*
 * Reply to the login password check on NaFindPwdActivity. Every outcome first calls
 * RequestController.cancelAll, and errors show errMsg. A success opens NaFindPwdFromPhoneActivity
 * and finishes this screen, so pressing back does not return to it.
 */
package com.pay.balance.activity;

import android.app.Dialog;
import android.os.Bundle;
import com.alibaba.fastjson.JSON;
import com.pay.balance.net.PayCallback;
import com.pay.balance.net.PayResult;
import com.pay.balance.net.RequestController;
import com.pay.balance.ui.ToastHelper;

class VerifyLoginPwdCallback implements PayCallback {
	final NaFindPwdActivity activity;

	VerifyLoginPwdCallback(NaFindPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialog(Dialog dialog) {
		RequestController.showLoading("");
	}

	@Override
	public void onResult(PayResult payResult) {
		RequestController.cancelAll();
		ToastHelper.showToast(activity, payResult.errMsg);
	}

	@Override
	public void onSuccess(String params) {
		RequestController.cancelAll();
		// the reply names the phone the SMS code goes to
		Bundle bundle = new Bundle();
		// A reply without phone_no puts null under phoneNo.
		bundle.putString("phoneNo", JSON.parseObject(params).getString("phone_no"));
		activity.openActivity(NaFindPwdFromPhoneActivity.class, bundle);
		activity.finish();
	}
}
