/*
 * Handles the reply to a password change from UpdatePwdActivity. onResult cancels pending requests
 * and toasts the NetCodeMessages text for the status, or a fixed failure message when that lookup
 * is empty. onError parses the body into Result. A result of 1 shows update_pwd_succss and
 * finishes the activity, while other values toast the server's resultMsg or a default. Parse or
 * handling errors cancel requests, print the trace and are reported to AnalyticsHelper without a
 * toast.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.model.response.Result;
import com.talbenix.croptravel.net.NetCodeMessages;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

class UpdatePwdCallback implements RequestCallback {

// ------------------------------------------------------ Instance variables

    final UpdatePwdActivity activity;

    UpdatePwdCallback(UpdatePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        NetRequestManager.showLoadingDialog(R.string.loading);
    }

    @Override
    public void onResult(ResponseStatus status) {

        NetRequestManager.cancelRequests();

        String errorMessage = NetCodeMessages.getErrorMessage(activity.context,
                status.code);
        if (!StringUtils.isEmpty(errorMessage)) {
            ToastUtils.show(activity.context, errorMessage);
        }else{
            ToastUtils.show(activity.context, "修改密码失败.");
        }
    }

    @Override
    public void onError(String reponse) {
        try {
            Result result = JSON.parseObject(reponse, Result.class);
            NetRequestManager.cancelRequests();
            if (result.result == 1) {
                ToastUtils.show(activity.context, R.string.update_pwd_succss);
                activity.finish();
            } else {
                // An empty message is replaced before the toast, so ToastUtils always gets
                // non-empty text; the raw result code is logged only in this case.
                if (StringUtils.isEmpty(result.resultMsg)) {
                    result.resultMsg = "修改密码失败,请稍后再试.";
                    Log.e("xb", "mm:" + result.result);
                }
                ToastUtils.show(activity.context, result.resultMsg);
            }

        } catch (Exception e) {

            NetRequestManager.cancelRequests();
            e.printStackTrace();

            AnalyticsHelper.reportException(activity.context, e);

        }
    }

}
