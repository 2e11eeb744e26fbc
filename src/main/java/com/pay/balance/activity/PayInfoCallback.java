/*
 * Every outcome first calls RequestController.cancelAll, and errors show errMsg through the
 * activity's context field. A success stores amount and discount on NaPayDialogActivity, shows the
 * price, reveals rootLayout and, when the balance falls short of the amount, reveals tipsLayout as
 * well.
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
 * Reply to GetOrderIdPayInfo in the pay dialog.
 */
class PayInfoCallback implements PayCallback {
	final NaPayDialogActivity activity;

	PayInfoCallback(NaPayDialogActivity activity) {
		this.activity = activity;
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
		JSONObject result = JSON.parseObject(params);
		// getDoubleValue gives 0 for a missing key, so a reply without amount stores 0.
		activity.amount = result.getDoubleValue("amount");
		activity.discount = result.getDoubleValue("discount");
		activity.pricesText.setText("￥" + UiUtils.trimTrailingZeros(activity.amount + ""));
		activity.rootLayout.setVisibility(View.VISIBLE);
		// a balance below the amount offers the recharge tips
		if (result.getDoubleValue("balance") < activity.amount) {
			// For example, a balance of 30 against an amount of 50 shows the tips, while equal
			// values do not. Nothing here hides tipsLayout again.
			activity.tipsLayout.setVisibility(View.VISIBLE);
		}
	}
}
