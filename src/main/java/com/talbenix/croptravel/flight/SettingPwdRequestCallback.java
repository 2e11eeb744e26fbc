/*
 * Handles the network reply for a password-setting request made by SettingPwdActivity.
 * attachDialog shows a loading dialog, and the other two handlers first cancel pending requests
 * through NetRequestManager. onResult turns a failure status code into a toast. onError parses the
 * response body as JSON; when its Result is 0 it forwards the pay type, typed account, order
 * number and amount to AlipySignActivity and closes the current screen.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.net.NetCodeMessages;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

class SettingPwdRequestCallback implements RequestCallback {

    final SettingPwdActivity activity;

    SettingPwdRequestCallback(SettingPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        NetRequestManager.showLoadingDialog(R.string.loading);
    }

    @Override
    public void onResult(ResponseStatus status) {
        NetRequestManager.cancelRequests();

        // The checks run in order: 67 is tested before the general code > 63 branch, so code 67
        // gets the empty-account message while, say, 64 or 68 fall to pay_verify_fail; codes up to
        // 63 use NetCodeMessages.
        if (status.code == 9999) {
            ToastUtils.show(activity.context,
                    R.string.flight_net_error_string);
        }
        else if (status.code == 67) {
            ToastUtils.show(activity.context,
                    "账号信息为空");
        }
        else if (status.code > 63) {
            ToastUtils.show(activity.context, R.string.pay_verify_fail);
        } else {
            ToastUtils.show(activity.context,
                    NetCodeMessages.getErrorMessage(activity.context,
                            status.code));
        }
    }

    @Override
    public void onError(String reponse) {
        NetRequestManager.cancelRequests();
        JSONObject params = JSON.parseObject(reponse);
        if (params.getInteger("Result").intValue() == 0) {
            DialogUtils.showToastMessage(activity.context, "信息已经提交成功");

            Bundle bundle = new Bundle();
            bundle.putInt("payType", activity.payType);
            // The account text is trimmed, so spaces the user typed before or after it are not
            // passed on.
            bundle.putString("AgentAccount",
                    activity.accountInput.getText().toString().trim());
            bundle.putString("OrderNo", activity.getIntent().getExtras()
                    .getString("OrderNo"));
            bundle.putString("ActualPayMoney", activity.getIntent().getExtras()
                    .getString("ActualPayMoney"));

            activity.openActivity(AlipySignActivity.class, bundle);
            activity.finish();
        } else {
            DialogUtils.showToastMessage(activity, params.getString("ErrorMsg"));
        }
    }

}
