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

/**
 * attachDialog()显示加载框,
 * onResult()显示错误信息
 * onError()作业务处理
 * 
 */
class RegisterPwdVerifyCallback implements RequestCallback {
    final RegisterPwdActivity activity;

    RegisterPwdVerifyCallback(RegisterPwdActivity activity){
        this.activity = activity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
    	NetRequestManager.showLoadingDialog(R.string.loading);
    }

    @Override
    public void onResult(ResponseStatus status) {
        // show error message.
        String errorMsg=NetCodeMessages.getErrorMessage(activity.context, status.code);
        if (!StringUtils.isEmpty(errorMsg)) {
            ToastUtils.show(activity.context, errorMsg);
        } else {
            ToastUtils.show(activity.context, "请求验证码失败.");
        }
        NetRequestManager.cancelRequests();
    }

    @Override
    public void onError(String response) {
        // 获取验证码
        try {
            // Cleared before parsing, so verifyCode is empty whatever the response holds.
            activity.verifyCode = "";
            Result result = JSON.parseObject(response, Result.class);
            NetRequestManager.cancelRequests();
            if (result.result == 1) {
                // Only success resets regetButton; a failed request leaves it as it was.
                activity.regetButton.reset();
            } else {
                // An empty resultMsg is replaced so the toast never shows a blank message.
                if (StringUtils.isEmpty(result.resultMsg)) {
                    result.resultMsg = "请求验证码失败.";
                }
                ToastUtils.show(activity.context, result.resultMsg);
            }
        } catch (Exception e) {
            NetRequestManager.cancelRequests();
            ToastUtils.show(activity.context, R.string.register_fail);
            AnalyticsHelper.reportException(activity.context, e);
        }
    }
}
