package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.model.response.NewUserRegistResult;
import com.talbenix.croptravel.net.NetCodeMessages;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

/**
 * attachDialog()显示加载框,
 * onResult()显示错误信息
 * onError()作业务处理
 * 
 */
class RegisterPwdRegisterCallback implements RequestCallback {
    final RegisterPwdActivity activity;
    /**
     * Given at construction and written into activity.verifyCode when a response body arrives.
     */
    private final String phone;

    RegisterPwdRegisterCallback(RegisterPwdActivity activity, String phone){
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void attachDialog(Dialog dialog) {
    	NetRequestManager.showLoadingDialog(R.string.loading);
    }

    @Override
    public void onResult(ResponseStatus status) {
        // restore to idle.
        activity.verifyCode = "";

        // show error message.
        String errorMsg = NetCodeMessages.getErrorMessage(activity.context, status.code);
        // Falls back to a fixed text when the status code has no mapped message.
        if (!StringUtils.isEmpty(errorMsg)) {
            ToastUtils.show(activity.context, errorMsg);
        } else {
            ToastUtils.show(activity.context, "验证失败,请稍后再试.");
        }
        NetRequestManager.cancelRequests();
    }

    @Override
    public void onError(String response) {
        // handle logic.
        try {
            // Set before parsing, so verifyCode holds the phone even if parsing then fails.
            activity.verifyCode = this.phone;

            NewUserRegistResult registResult = JSON.parseObject(response, NewUserRegistResult.class);
            NetRequestManager.cancelRequests();
            // If parsing yields null, this field access throws and the catch block handles it.
            if (registResult.result == 1) {
                AppConfig.setLoginType(activity.context, 1);
                AppConfig.setUserLoginType(activity.context, 1);
                // The saved phone comes from the activity's registerParam.telTmp, not from the
                // constructor's phone.
                AppConfig.setUserNameTips(activity.context, activity.registerParam.telTmp);
                AppConfig.setUserPhoneNum(activity.context, activity.registerParam.telTmp);
                AppConfig.setUserName(activity.context, registResult.userName);
                // The logged-in flag is written last, after the other user fields are stored.
                AppConfig.setUserIsLogin(activity.context, true);
            }else{
                if (StringUtils.isEmpty(registResult.resultMsg)) {
                    registResult.resultMsg = "验证失败,请稍后再试.";
                }
                ToastUtils.show(activity.context, registResult.resultMsg);
            }
        } catch (Exception e) {
            // A parse failure only cancels requests and reports to analytics; no toast is shown.
            NetRequestManager.cancelRequests();
            e.printStackTrace();
            AnalyticsHelper.reportException(activity.context, e);
        }
    }
}
