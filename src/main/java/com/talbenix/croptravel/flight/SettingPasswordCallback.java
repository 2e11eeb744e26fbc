package com.talbenix.croptravel.flight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.model.response.SharedUserSetPwdResult;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

/**
 * attachDialog()显示加载框,
 * onResult()显示错误信息
 * onError()作业务处理
 * 
 */
class SettingPasswordCallback implements RequestCallback {
    final SettingPasswordActivity activity;
    private final String phone;
    /**
     * Decides whether isneedcheck is "1" or "0" and whether the password goes into the returned
     * data.
     */
    private final boolean needCheck;
    private final String password;

    SettingPasswordCallback(SettingPasswordActivity activity,boolean needCheck,String phone,String password){
        this.activity = activity;
        this.needCheck = needCheck;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void attachDialog(Dialog dialog) {
    	NetRequestManager.showLoadingDialog(R.string.setting_password);
    }

    @Override
    public void onResult(ResponseStatus status) {
        // show error message.
        ToastUtils.show(activity.context, "设置密码失败!");
        NetRequestManager.cancelRequests();
    }

    @Override
    public void onError(String response) {
        // handle logic.
        try {
            NetRequestManager.cancelRequests();
            SharedUserSetPwdResult result = JSON.parseObject(response, SharedUserSetPwdResult.class);
            if (result != null) {
                if (result.result == 1) {
                    Bundle bd=new Bundle();
                    if (needCheck) {
                        bd.putString("phone", phone);
                        // The flag travels as the string "1" or "0", not as a boolean.
                        bd.putString("isneedcheck", "1");
                        bd.putString("password", password);
                    }else {
                        // Without needCheck the password key is left out of the result Bundle.
                        bd.putString("phone", phone);
                        bd.putString("isneedcheck", "0");
                    }
                    Intent intent = new Intent();
                    intent.putExtras(bd);
                    // The result is set before finish so the calling activity receives it.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    ToastUtils.show(activity.context, result.resultMsg);
                }
            } else {
                ToastUtils.show(activity.context, "设置密码失败!");
            }
        } catch (Exception e) {
            // Parse failures are only logged and reported; no toast is shown.
            e.printStackTrace();
            AnalyticsHelper.reportException(activity.context, e);
        }
    }
}
