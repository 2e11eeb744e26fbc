/*
 * Handles the reply to a payment-password change from UpdateDkPayPwdActivity. onResult only
 * cancels pending requests, so a failed status shows nothing. onError reads the integer IsSuccess.
 * A value of 0 opens a two-button dialog offering forgot-password or cancel, and 1 confirms the
 * change, opens UserCenterActivity and finishes. Other values do nothing beyond cancelling
 * requests.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.R;

class UpdateDkPayPwdCallback implements RequestCallback {

    final UpdateDkPayPwdActivity activity;

    UpdateDkPayPwdCallback(UpdateDkPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        NetRequestManager.showLoadingDialog(R.string.loading);
    }

    @Override
    public void onResult(ResponseStatus status) {
        NetRequestManager.cancelRequests();
    }

    @Override
    public void onError(String reponse) {
        NetRequestManager.cancelRequests();
        JSONObject params = JSON.parseObject(reponse);

        // Both dialog listeners are built with this callback as their owner.
        if (params.getInteger("IsSuccess").intValue() == 0) {
            DialogUtils.showTwoButtonDialog(activity.context, R.string.hint,
                    R.string.forget_pwd_tip_content,
                    R.string.forget_password_tip,
                    new UpdateDkPayPwdForgotListener(this),
                    R.string.dialog_cancel,
                    new UpdateDkPayPwdCancelListener(this));

        } else if (params.getInteger("IsSuccess").intValue() == 1) {
            DialogUtils.showToastMessage(activity.context, "修改密码成功");
            activity.openActivity(UserCenterActivity.class);
            activity.finish();
        }
    }

}
