/*
 * Handles the reply to a railway order payment request for RailwayOrderPayConfirmActivity. onError
 * parses the reply, stores the amount actually paid, and routes on Result and on the activity's
 * PayType. onResult shows a payment-failed toast. Both methods cancel outstanding requests.
 */
package com.talbenix.croptravel.railway;

import android.app.Dialog;

import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

/**
 * 火车票订单支付回调
 */
class RailwayPayCallback implements RequestCallback {

    final RailwayOrderPayConfirmActivity activity;

    RailwayPayCallback(RailwayOrderPayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        NetRequestManager.showLoadingDialog(R.string.pay_tip);
    }

    @Override
    public void onResult(com.talbenix.croptravel.net.ResponseStatus status) {
        ToastUtils.showToast(activity.context, "支付失败，请稍后重试！");
        NetRequestManager.cancelRequests();
    }

    @Override
    public void onError(String response) {
        try {
            NetRequestManager.cancelRequests();
            com.alibaba.fastjson.JSONObject params = com.alibaba.fastjson.JSON.parseObject(response);

            String resultCode = params.getString("Result");
            // Stored on the activity before Result is checked, so it is also updated for a "1"
            // reply.
            activity.payPrice = params.getDoubleValue("ActualPayMoney");// 实际支付金额
            if ("0".equals(resultCode)) {
                // Only PayType 2 (validate using the paid amount) and 3 (open the pay URL from the
                // same reply) act here; other values do nothing.
                switch (activity.payParam.PayType) {
                    case 2:
                        activity.validateOrder(activity.payPrice);
                        break;
                    case 3:
                        activity.launchPayUrl(params);
                        break;
                }
            } else if ("1".equals(resultCode)) {// 支付验证失败
                String errorMsg = params.getString("ErrorMsg");
                DialogUtils.showToastMessage(activity.context, "支付验证失败 ，" + errorMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
