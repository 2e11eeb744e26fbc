/*
 * Final reply of the SMS verify step. Every outcome first calls RequestController.cancelAll.
 * Errors show errMsg and keep NaPayCodeVerifyActivity open; a success opens NaPaySuccessActivity,
 * sets RESULT_OK and finishes.
 */
package com.pay.balance.activity;

import android.app.Dialog;
import com.pay.balance.net.PayCallback;
import com.pay.balance.net.PayResult;
import com.pay.balance.net.RequestController;
import com.pay.balance.ui.ToastHelper;

class VerifySubmitCallback implements PayCallback {
	final NaPayCodeVerifyActivity activity;

	VerifySubmitCallback(NaPayCodeVerifyActivity activity) {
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
		activity.openActivity(NaPaySuccessActivity.class);
		// The result must be set before finish so that it goes back to whatever started this
		// screen for a result.
		activity.setResult(android.app.Activity.RESULT_OK);
		activity.finish();
	}
}
