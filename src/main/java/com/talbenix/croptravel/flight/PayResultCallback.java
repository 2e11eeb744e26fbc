/*
 * Handles the payment status request for YiLianHandleActivity, whose isCounting flag changes what
 * the user sees. While isCounting is true, no loading dialog is shown, onResult leaves requests
 * running, and a non-success response is ignored, so repeated checks run quietly. When Result is
 * "1" both states behave the same: PayResultActivity opens with the order number, price and result
 * 1, and this screen finishes.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.os.Bundle;

import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.R;

class PayResultCallback implements RequestCallback {
    final YiLianHandleActivity activity;

    PayResultCallback(YiLianHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        if (!activity.isCounting) {
            NetRequestManager.showLoadingDialog(R.string.loading);
        }
    }

    @Override
    public void onResult(ResponseStatus status) {
        if (!activity.isCounting) {
            NetRequestManager.cancelRequests();
        }
    }

    @Override
    public void onError(String response) {
        // Unlike the other two hooks, this cancel runs even while counting.
        NetRequestManager.cancelRequests();
        com.alibaba.fastjson.JSONObject params = com.alibaba.fastjson.JSON.parseObject(response);
        if (params.getString("Result").equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putString("payOrder", activity.yiLianParam.payParam.OrderNo);
            bundle.putDouble("payPrice", activity.yiLianParam.priceMoney);
            bundle.putInt("result", 1);
            activity.openActivity(PayResultActivity.class, bundle);
            activity.finish();
        } else {
            // A failure ends the flow only when not counting. The error is then toasted and
            // YiLianPayFailActivity opens with the same extras this screen received.
            if (!activity.isCounting) {
                DialogUtils.showToastMessage(activity.context, "支付失败：" + params.getString("ErrorMsg"));
                activity.openActivity(YiLianPayFailActivity.class, activity.getIntent().getExtras());
                activity.finish();
            }
        }
    }
}
