/*
 * Handles the reply to checking an SMS code in ShareLoginSmscheckActivity; the code being checked
 * is kept in the callback. onResult clears lastCode and toasts a message for the status code.
 * onError stores the checked code as lastCode and parses the body into Result. On result 1 it sets
 * the login type to 1, returns uName and uTel to the caller with RESULT_OK and finishes the
 * activity. Other results toast the server message or a fixed fallback.
 */
package com.talbenix.croptravel.flight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.model.response.Result;
import com.talbenix.croptravel.net.NetCodeMessages;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

class ShareLoginVerifyCallback implements RequestCallback {

    final ShareLoginSmscheckActivity activity;
    /**
     * The code this request submitted; it reaches activity state only when a response body
     * arrives.
     */
    private final String code;

    ShareLoginVerifyCallback(ShareLoginSmscheckActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        NetRequestManager.showLoadingDialog(R.string.loading);
    }

    @Override
    public void onResult(ResponseStatus status) {
        activity.lastCode = "";

        String errorMessage = NetCodeMessages.getErrorMessage(activity.context,
                status.code);
        if (!StringUtils.isEmpty(errorMessage)) {
            ToastUtils.show(activity.context, errorMessage);
        } else {
            ToastUtils.show(activity.context, "验证失败,请稍后再试.");
        }
        NetRequestManager.cancelRequests();
    }

    @Override
    public void onError(String reponse) {
        try {
            // Set before parsing, so lastCode holds the submitted code even when the result is not
            // 1 or parsing throws.
            activity.lastCode = code;
            Result result = JSON.parseObject(reponse, Result.class);
            NetRequestManager.cancelRequests();
            if (result.result == 1) {
                ToastUtils.show(activity.context, "验证成功");
                AppConfig.setLoginType(activity.context, 1);

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("uName", activity.uName);
                bundle.putString("uTel", activity.uTel);
                intent.putExtras(bundle);

                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                if (StringUtils.isEmpty(result.resultMsg)) {
                    result.resultMsg = "验证失败,请稍后再试.";
                }
                ToastUtils.show(activity.context, result.resultMsg);
            }
        } catch (Exception exception) {
            // A failure here shows no toast; it only cancels requests, prints the trace and
            // reports the exception.
            NetRequestManager.cancelRequests();
            exception.printStackTrace();
            AnalyticsHelper.reportException(activity.context, exception);
        }
    }

}
