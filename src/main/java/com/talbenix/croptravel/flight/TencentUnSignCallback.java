/*
 * Handles the network reply for TencentUnSignActivity, and both handlers first cancel pending
 * requests. onResult maps the failure status code to a toast, testing 9999, 66 and 67 before the
 * greater-than-63 branch. onError parses the body as JSON and compares Result with the string
 * True. On a match it starts AlipySignActivity with the activity's extras and finishes; otherwise
 * it asks the user to sign again.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.net.NetCodeMessages;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

class TencentUnSignCallback implements RequestCallback {

    final TencentUnSignActivity activity;

    TencentUnSignCallback(TencentUnSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        NetRequestManager.showLoadingDialog(R.string.loading);
    }

    @Override
    public void onResult(ResponseStatus status) {

        NetRequestManager.cancelRequests();

        if (status.code == 9999) {
            ToastUtils.show(activity,
                    R.string.flight_net_error_string);
        }
        else if (status.code == 66) {
            ToastUtils.show(activity,
                    "手机绑定信息为空");
        }
        else if (status.code == 67) {
            ToastUtils.show(activity,
                    "账号信息为空");
        }
        else if (status.code > 63) {
            ToastUtils.show(activity, R.string.pay_verify_fail);
        } else {
            ToastUtils.show(activity,
                    NetCodeMessages.getErrorMessage(activity,
                            status.code));
        }
    }

    @Override
    public void onError(String reponse) {
        NetRequestManager.cancelRequests();
        JSONObject params = JSON.parseObject(reponse);
        // The string comparison is case-sensitive, so a Result of true or TRUE takes the
        // sign-again branch.
        if (params.getString("Result").equals("True")) {
            Intent intent = new Intent();
            intent.putExtras(activity.extras);
            intent.setClass(activity, AlipySignActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            DialogUtils.showToastMessage(activity,
                    "签约不成功，请重新签约！");
        }
    }

}
