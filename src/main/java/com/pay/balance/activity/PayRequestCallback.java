/*
 * The activity keeps the full phone number, while phoneText shows a masked copy. Every outcome
 * first calls RequestController.cancelAll, and errors show errMsg through ToastHelper and leave
 * payLayout as it was.
 */
package com.pay.balance.activity;

import android.app.Dialog;
import android.view.View;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pay.cashierlib.flow.UiUtils;
import com.pay.balance.net.PayCallback;
import com.pay.balance.net.PayResult;
import com.pay.balance.net.RequestController;
import com.pay.balance.ui.ToastHelper;

/**
 * Reply to GetOrderIdPayInfo: fills phone, amount and balance, then shows the payment area.
 */
class PayRequestCallback implements PayCallback {
	final NaPayActivity activity;

	PayRequestCallback(NaPayActivity activity) {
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
		activity.phone = result.getString("phone_no");
		// substring(3, 7) needs at least 7 characters; a null or shorter phone leaves phoneText
		// unchanged.
		if (activity.phone != null && activity.phone.length() >= 7) {
			// replace swaps each occurrence of the four characters at indexes 3 to 6 for ****; for
			// example, 12345678901 becomes 123****8901.
			activity.phoneText.setText(activity.phone.replace(activity.phone.substring(3, 7), "****"));
		}
		activity.tradePriceText.setText("￥" + UiUtils.trimTrailingZeros(result.getDoubleValue("amount") + ""));
		activity.balanceText.setText("￥" + UiUtils.trimTrailingZeros(result.getDoubleValue("balance") + ""));
		activity.payLayout.setVisibility(View.VISIBLE);
	}
}
