/*
 * Handles the CheckOrder reply on the confirm-button path. A Result of "1" passes the order number
 * on to the owner's requestUnifyPay, "0" shows the server's ErrMsg, and a failure ends in a toast.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

class CheckOrderCallback implements RequestCallback {
    final CashierPayHandler owner;
	private final Context context;
	/**
	 * Kept so the unified payment request names the same order that was checked.
	 */
	private final String orderNo;
	
	CheckOrderCallback(CashierPayHandler cashierPayHandler, Context context,
			String orderNo) {
		this.owner = cashierPayHandler;
		this.context = context;
		this.orderNo = orderNo;
	}

	@Override
	public void attachDialog(Dialog dialog) {
		// Shows its own loading dialog with the payment tip text and ignores the dialog passed in.
		NetRequestManager.showLoadingDialog(R.string.pay_tip);
	}

	@Override
	public void onResult(ResponseStatus status) {
		try {
			// Pending requests are cleared before any message is shown.
			NetRequestManager.cancelRequests();
			// Falls back to the generic network error text when there is no status or its message
			// is blank.
			if (status == null || StringUtils.isBlank(status.message)) {
				ToastUtils.showToastById(context, R.string.flight_net_error_string);
			} else {
				ToastUtils.showToast(context, status.message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.showToastById(context, R.string.flight_net_error_string);
		}
	}

	@Override
	public void onError(String result) {
		try {
			NetRequestManager.cancelRequests();
			JSONObject retParam = JSON.parseObject(result);
			String isSucess = retParam.getString("Result");
			
			// Any Result other than "1" or "0", including a missing one, does nothing further.
			if ("1".equals(isSucess)) {
				owner.requestUnifyPay(context,orderNo);
			} else if ("0".equals(isSucess)) {
				DialogUtils.showToastMessage(context,retParam.getString("ErrMsg"));
			}
		} catch (Exception e) {
			// When the reply cannot be parsed or read, the exception is reported to analytics
			// before the fixed failure toast is shown.
			AnalyticsHelper.reportException(context, e);
			e.printStackTrace();
			ToastUtils.showToast(context, "支付前校验失败");
		}
	}
}
