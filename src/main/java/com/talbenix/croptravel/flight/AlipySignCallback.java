/*
 * Handles the network callbacks of the sign request on the sign screen. attachDialog shows a
 * loading dialog, and both onResult and onError cancel outstanding requests before acting.
 * onResult maps a status code to a toast. onError parses the raw JSON response and either moves on
 * to the payment result screen or shows the server's error message.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.talbenix.croptravel.net.NetCodeMessages;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

class AlipySignCallback implements RequestCallback {
    final AlipySignActivity activity;

    AlipySignCallback(AlipySignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        NetRequestManager.showLoadingDialog(R.string.loading);
    }

    @Override
    public void onResult(ResponseStatus status) {
        NetRequestManager.cancelRequests();
        // Codes are tested in this order, so 66 and 67 get their own fixed messages before the
        // general above-63 branch. For example, 64 shows pay_verify_fail, while 63 or lower falls
        // through to the shared NetCodeMessages lookup.
        if (status.code == 9999) {
            ToastUtils.showToast(activity.context, R.string.flight_net_error_string);
        } else if (status.code == 66) {
            ToastUtils.showToast(activity.context, "手机绑定信息为空");
        } else if (status.code == 67) {
            ToastUtils.showToast(activity.context, "账号信息为空");
        } else if (status.code > 63) {
            ToastUtils.showToast(activity.context, R.string.pay_verify_fail);
        } else {
            ToastUtils.showToast(activity.context, NetCodeMessages.getErrorMessage(activity.context, status.code));
        }
    }

    @Override
    public void onError(String response) {
        NetRequestManager.cancelRequests();
        // A Result of 0 opens DkPayResultActivity; any other value shows ErrorMsg, which is read
        // by parsing the same response a second time.
        int result = com.alibaba.fastjson.JSON.parseObject(response).getInteger("Result").intValue();
        if (result == 0) {
            activity.openActivity(DkPayResultActivity.class);
            // Finishing removes the sign screen from the back stack, so Back from the result
            // screen does not return here.
            activity.finish();
        } else {
            DialogUtils.showToastMessage(activity, com.alibaba.fastjson.JSON.parseObject(response).getString("ErrorMsg"));
        }
    }
}
