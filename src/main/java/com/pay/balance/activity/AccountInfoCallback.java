/*
 * Every outcome first calls RequestController.cancelAll. An error reply shows its errMsg through
 * ToastHelper. A success either queries the bind status or adds the unbind entry, chosen by
 * accountExists as it stands when the reply arrives, not when the request was sent.
 */
package com.pay.balance.activity;

import android.app.Dialog;
import com.pay.balance.net.PayCallback;
import com.pay.balance.net.PayResult;
import com.pay.balance.net.RequestController;
import com.pay.balance.ui.ToastHelper;

/**
 * Reply to GetAccountInfo on the security screen.
 */
class AccountInfoCallback implements PayCallback {
	final NaAccountSecurityActivity activity;

	AccountInfoCallback(NaAccountSecurityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialog(Dialog dialog) {
		// The dialog passed in is ignored, and RequestController's loading view is shown instead.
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
		// an account that exists may already have a pay password bound
		if (activity.accountExists) {
			activity.queryBindStatus();
		} else {
			activity.addUnbindItem();
		}
	}
}
