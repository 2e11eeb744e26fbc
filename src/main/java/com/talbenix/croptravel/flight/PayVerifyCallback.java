/*
 * Handles the CheckOrder reply on the start path by writing the verdict into the owner's stored
 * order and broadcasting it through the cashier library. "1" marks the order "0000" with the
 * server's actual amount; "0" shows ErrMsg and marks it "0001". It shows no loading dialog and
 * does not clear pending requests.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;
import com.pay.cashierlib.flow.CashierConfig;

class PayVerifyCallback implements RequestCallback {
    final CashierPayHandler owner;
	private final Context context;
	
	PayVerifyCallback(CashierPayHandler cashierPayHandler,Context context) {
		this.owner = cashierPayHandler;
		this.context = context;
	}

	@Override
	public void attachDialog(Dialog dialog) {
	}

	@Override
	public void onResult(ResponseStatus status) {
		try {
			// A missing status or blank message falls back to the generic network error text.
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
			JSONObject retParam = JSON.parseObject(result);
			String isSucess = retParam.getString("Result");
			if ("1".equals(isSucess)) {
				// Relies on owner.payInfo having been set by start; without that call it is null.
				owner.payInfo.orderInfo.resultCode = "0000";//验证成功
				// The amount is replaced by ActualPayMoney, so the broadcast carries the server's
				// figure rather than the original one.
				owner.payInfo.orderInfo.payAmount = retParam.getDouble("ActualPayMoney");
				CashierConfig.sendOrderBroadcast(context,owner.payInfo);
			} else if ("0".equals(isSucess)) {
				DialogUtils.showToastMessage(context,retParam.getString("ErrMsg"));
				owner.payInfo.orderInfo.resultCode = "0001";
				CashierConfig.sendOrderBroadcast(context,owner.payInfo);
			}
		} catch (Exception e) {
			// Parse failures are reported to analytics and shown as a fixed toast, and no
			// broadcast is sent.
			AnalyticsHelper.reportException(context, e);
			e.printStackTrace();
			ToastUtils.showToast(context, "支付前校验失败");
		}
	}
}
