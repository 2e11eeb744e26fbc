/*
 * Handles the CompanyUnifyPay reply. A true Result shows a success toast, refreshes the cashier
 * controller and opens the pay result screen with 1; any other value shows the server's ResultMsg.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;
import com.pay.cashierlib.flow.CashierConfig;

class CompanyPayCallback implements RequestCallback {
    final CashierPayHandler owner;
	private final Context context;
	
	CompanyPayCallback(CashierPayHandler cashierPayHandler,Context context) {
		this.owner = cashierPayHandler;
		this.context = context;
	}

	@Override
	public void attachDialog(Dialog dialog) {
		NetRequestManager.showLoadingDialog(R.string.loading);
	}

	@Override
	public void onResult(ResponseStatus status) {
		NetRequestManager.cancelRequests();
		// Shows the status message as given, with no fallback text.
		ToastUtils.showToast(context, status.message);
	}
	
	@Override
	public void onError(String result) {
		try {
			NetRequestManager.cancelRequests();
			JSONObject retParam = JSON.parseObject(result);
			// getBoolean returns null when Result is absent, and unboxing that null throws into
			// the catch below, so no message is shown in that case.
			if (retParam.getBoolean("Result")) {
				ToastUtils.showToast(context, "支付成功");
				CashierConfig.refreshController();
				PayResultActivity.startPayResult(context, 1);
			} else {
				ToastUtils.showToast(context, retParam.getString("ResultMsg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On this path pending requests are cleared, but the user sees no message.
			NetRequestManager.cancelRequests();
		}
	}	
}
