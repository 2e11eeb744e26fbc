/*
 * The password arrives through the constructor and is kept only to be passed on. Every outcome
 * first calls RequestController.cancelAll. An error shows errMsg through the activity's context
 * field, and a success starts NaPayCodeVerifyActivity and finishes the dialog.
 */
package com.pay.balance.activity;

import android.app.Dialog;
import android.content.Intent;
import com.alibaba.fastjson.JSON;
import com.pay.balance.net.PayCallback;
import com.pay.balance.net.PayResult;
import com.pay.balance.net.RequestController;
import com.pay.balance.ui.ToastHelper;

/**
 * Reply to the pay password check: a passed check goes on to the SMS code step with the pay
 * password and the order's payId, pid and sign.
 */
class PayCodeVerifyCallback implements PayCallback {
	final NaPayDialogActivity activity;
	private final String password;

	PayCodeVerifyCallback(NaPayDialogActivity activity, String password) {
		this.activity = activity;
		this.password = password;
	}

	@Override
	public void onDialog(Dialog dialog) {
		RequestController.showLoading("");
	}

	@Override
	public void onResult(PayResult payResult) {
		RequestController.cancelAll();
		ToastHelper.showToast(activity.context, payResult.errMsg);
	}

	@Override
	public void onSuccess(String params) {
		RequestController.cancelAll();
		Intent intent = new Intent(activity, NaPayCodeVerifyActivity.class);
		intent.putExtra("pay_pwd", password);
		// payId, pid and sign are copied from activity.extras; a missing key gives a null extra.
		intent.putExtra("payId", activity.extras.getString("payId"));
		intent.putExtra("pid", activity.extras.getString("pid"));
		intent.putExtra("sign", activity.extras.getString("sign"));
		// phone_no comes from the reply rather than the extras, and a reply without it puts a null
		// extra.
		intent.putExtra("phone_no", JSON.parseObject(params).getString("phone_no"));
		activity.startActivity(intent);
		// Finishing after the start drops the dialog from the back stack, so pressing back on the
		// code screen skips it.
		activity.finish();
	}
}
