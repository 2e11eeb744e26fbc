package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.R;

/**
 * attachDialog()显示加载框,
 * onResult()显示错误信息
 * onError()作业务处理
 * 
 */
class PayConfirmRequestCallback implements RequestCallback {
    final PayConfirmActivity activity;

    PayConfirmRequestCallback(PayConfirmActivity activity){
        this.activity=activity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        NetRequestManager.showLoadingDialog(R.string.pay_tip);
    }

    @Override
    public void onResult(ResponseStatus status) {
        // show error message.
        try {

            NetRequestManager.cancelRequests();
            // status is checked for null before its message is read, so a null status still gets
            // the generic error toast.
            if (status != null && !StringUtils.isEmpty(status.message)) {
                ToastUtils.show(activity.context, status.message);
            } else {
                ToastUtils.show(activity.context, R.string.flight_net_error_string);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(activity.context, R.string.flight_net_error_string);
        }
    }

    @Override
    public void onError(String response) {

        // Local final ints are compile-time constants, which Java requires for the case labels
        // below.
        final int zero = 0;

        final int two=2;
        final int three=3;
        final int four = 4;
        final int five = 5;
        final int six = 6;
        final int eight = 8;
        final int nine=9;
        // handle logic.
        try {
            NetRequestManager.cancelRequests();
            JSONObject json = JSON.parseObject(response);
            String result = json.getString("Result");
            // Result is compared as a string; any other value, including a missing field, leads to
            // no message at all.
            if ("1".equals(result)) {
                // 支付认证成功
                activity.payTipView.setPayPrice("￥" + json.getString("ActualPayMoney"));
                // PayType is set to 0 just before the switch, so the first case runs and
                // companyUnifyPay gets the order number.
                activity.payParam.PayType = zero;
                switch (activity.payParam.PayType) {
                case zero:
                    activity.companyUnifyPay(activity.payParam.OrderNo);
                    break;
                case two:
                	activity.requestPayment();
                    break;
                case three:
                    activity.openWapPay(json);
                    break;
                case four:
                    activity.handleTenpay(json);
                    break;
                case five:
                    activity.handleAgentStatus(json);
                    break;
                case six:
                    activity.handleAgentStatus(json);
                    break;
                case eight:
                    activity.openYiLianCardPage(json);
                    break;
                case nine:
                    activity.openYiLianCardPage(json);
                    break;
                default:
                    activity.companyUnifyPay(activity.payParam.OrderNo);
                }
            } else if ("0".equals(result)) {
                // 支付认证失败
                DialogUtils.showToastMessage(activity.context, json.getString("ErrMsg"));
            }
        } catch (Exception e) {
        	// Exceptions thrown inside the activity's payment handlers also land here, not only
        	// JSON parse errors.
        	AnalyticsHelper.reportException(activity.context, e);
            e.printStackTrace();
            NetRequestManager.cancelRequests();
            ToastUtils.show(activity.context, "支付前校验失败");
        }
    }
}
