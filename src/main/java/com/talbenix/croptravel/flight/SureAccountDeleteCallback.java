/*
 * Handles the reply to an account-delete request from SureAccountActivity, and each handler first
 * cancels pending requests. onResult maps the failure status code to a toast. onError parses the
 * body as JSON. A Result of 0 opens WithholdingSettingActivity with the activity's extras and
 * finishes this screen; any other value shows a delete-failed toast asking the user to contact
 * support.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.net.NetCodeMessages;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

class SureAccountDeleteCallback implements RequestCallback {

    final SureAccountActivity activity;

    SureAccountDeleteCallback(SureAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        NetRequestManager.showLoadingDialog(R.string.loading);
    }

    @Override
    public void onResult(ResponseStatus status) {
        NetRequestManager.cancelRequests();

        // Order matters: 66 and 67 are tested before the code > 63 branch, so they get their own
        // messages, while 64, 65 or 68 get pay_verify_fail and codes up to 63 go to
        // NetCodeMessages.
        if (status.code == 9999) {
            ToastUtils.show(activity.context,
                    R.string.flight_net_error_string);
        }
        else if (status.code == 66) {
            ToastUtils.show(activity.context,
                    "手机绑定信息为空");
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
            activity.openActivity(WithholdingSettingActivity.class,
                    activity.extras);
            activity.finish();
        } else {
            DialogUtils.showToastMessage(activity.context, "账号删除失败,请联系客服");
        }
    }
}
