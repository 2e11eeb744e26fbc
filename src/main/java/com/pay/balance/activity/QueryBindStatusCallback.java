/*
 * Second step of the security screen after AccountInfoCallback. Every outcome first calls
 * RequestController.cancelAll, errors show errMsg, and a success adds one set of entries to
 * NaAccountSecurityActivity.
 */
package com.pay.balance.activity;

import android.app.Dialog;
import com.alibaba.fastjson.JSON;
import com.pay.balance.net.PayCallback;
import com.pay.balance.net.PayResult;
import com.pay.balance.net.RequestController;
import com.pay.balance.ui.ToastHelper;

/**
 * is_bind "T" shows the update and find password entries, anything else the bind entry.
 */
class QueryBindStatusCallback implements PayCallback {
	final NaAccountSecurityActivity activity;

	QueryBindStatusCallback(NaAccountSecurityActivity activity) {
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
		// The comparison is exact and case-sensitive, so a missing is_bind, "t" or "true" all fall
		// through to the unbind entry.
		if ("T".equals(JSON.parseObject(params).getString("is_bind"))) {
			activity.addBindItem();
		} else {
			activity.addUnbindItem();
		}
	}
}
