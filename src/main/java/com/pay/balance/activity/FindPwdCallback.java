/*
 * Handles the find-password request. It shows a loading indicator when asked for a dialog, and on
 * either outcome it first cancels all requests. A failure toasts the result's error message; a
 * success opens the set-new-password screen and finishes the current one.
 */
package com.pay.balance.activity;

import android.app.Dialog;

import com.pay.balance.net.PayCallback;
import com.pay.balance.net.PayResult;
import com.pay.balance.net.RequestController;
import com.pay.balance.ui.ToastHelper;

class FindPwdCallback implements PayCallback {

	FindPwdCallback(NaFindPwdFromPhoneActivity naaccountbalanceactivity) {
		super();
		activity = naaccountbalanceactivity;
	}

	final NaFindPwdFromPhoneActivity activity;

	@Override
	public void onDialog(Dialog dialog) {
		RequestController.showLoading("");
	}

	@Override
	public void onResult(PayResult payresult) {
		RequestController.cancelAll();
		ToastHelper.showToast(activity.activity, payresult.errMsg);
	}

	@Override
	public void onSuccess(String s) {
		RequestController.cancelAll();
		activity.openActivity(NaSetNewPwdActivity.class);
		activity.finish();
	}
}
