/*
 * Fills NaAccountBalanceActivity from the balance reply. Every outcome first calls
 * RequestController.cancelAll, an error shows errMsg through ToastHelper, and a success writes the
 * balance into balanceValueText.
 */
package com.pay.balance.activity;

import android.app.Dialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pay.cashierlib.flow.UiUtils;
import com.pay.balance.net.PayCallback;
import com.pay.balance.net.PayResult;
import com.pay.balance.net.RequestController;
import com.pay.balance.ui.ToastHelper;

class BalanceCallback implements PayCallback {
	final NaAccountBalanceActivity activity;

	BalanceCallback(NaAccountBalanceActivity activity) {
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
		JSONObject result = JSON.parseObject(params);
		// Concatenating the double gives Java's text form, for example "12.0" for 12 or "12.5" for
		// 12.5; that text goes to UiUtils.trimTrailingZeros and gets the ￥ prefix.
		activity.balanceValueText.setText("￥" + UiUtils.trimTrailingZeros(result.getDoubleValue("balance") + ""));
	}
}
