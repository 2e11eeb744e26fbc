/*
 * Reports the outcome of a request that asks for an SMS verification code for
 * ShareLoginSmscheckActivity. onResult maps the status code to text via NetCodeMessages, with a
 * fixed fallback when that lookup is empty. onError parses the body into Result: a result of 1
 * resets the activity's regetButton and confirms the send, and anything else shows the server's
 * resultMsg or the fallback. Any exception while handling the body, including a parse failure,
 * shows register_fail and is reported to AnalyticsHelper.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;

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

class ShareLoginSendCodeCallback implements RequestCallback {

    final ShareLoginSmscheckActivity activity;

    ShareLoginSendCodeCallback(ShareLoginSmscheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        NetRequestManager.showLoadingDialog(R.string.loading);
    }

    @Override
    public void onResult(ResponseStatus status) {

        String errorMessage = NetCodeMessages.getErrorMessage(activity.context,
                status.code);
        if (!StringUtils.isEmpty(errorMessage)) {
            ToastUtils.show(activity.context, errorMessage);
        } else {
            ToastUtils.show(activity.context, "请求验证码失败.");
        }

        NetRequestManager.cancelRequests();
    }

    @Override
    public void onError(String reponse) {
        try {
            // lastCode is cleared before parsing, so it ends up empty whichever branch follows,
            // including the exception path.
            activity.lastCode = "";
            Result result = JSON.parseObject(reponse, Result.class);
            NetRequestManager.cancelRequests();
            if (result.result == 1) {
                activity.regetButton.reset();
                ToastUtils.show(activity.context, "请求验证码成功,请注意查看!");

            } else {

                if (StringUtils.isEmpty(result.resultMsg)) {
                    ToastUtils.show(activity.context, "请求验证码失败.");
                } else {
                    ToastUtils.show(activity.context, result.resultMsg);
                }
            }

        } catch (Exception e) {
            NetRequestManager.cancelRequests();
            ToastUtils.show(activity.context, R.string.register_fail);
            AnalyticsHelper.reportException(activity.context, e);
        }


    }

}
