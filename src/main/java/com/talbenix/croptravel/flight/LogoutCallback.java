/*
 * Handles the reply to the logout request that UserCenterClickListener sends. attachDialog shows a
 * loading dialog and onResult shows a failure alert. onError parses the body as a Result; when
 * result is 1 it clears the login state and token, finishes this screen and the home screens, and
 * opens login, and otherwise it logs and shows a failure toast. Every path cancels outstanding
 * requests.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.model.response.Result;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

class LogoutCallback implements RequestCallback {

    final UserCenterClickListener owner;

    LogoutCallback(UserCenterClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        NetRequestManager.showLoadingDialog(R.string.login_out_ing);
    }

    @Override
    public void onResult(ResponseStatus status) {
        DialogUtils.showAlertDialog(owner.activity.context, R.string.hint, R.string.login_out_fail);
        NetRequestManager.cancelRequests();
    }

    @Override
    public void onError(String response) {
        Result status = JSON.parseObject(response, Result.class);
        // Only result 1 counts as a successful logout; any other value leaves the stored login
        // state untouched.
        if (status.result == 1) {
            NetRequestManager.cancelRequests();
            AppConfig.setUserLoginOut(owner.activity.context, true);
            AppConfig.setUserIsLogin(owner.activity.context, false);
            AppConfig.saveToken(owner.activity.context, "", false);
            AppConfig.clearToken(owner.activity.context);
            AppConfig.clearUserEmail(owner.activity.context);
            UserCenterActivity.showUpdateHint = false;

            // Closes this screen and then the home screens before the login screen is started, so
            // login opens on its own.
            owner.activity.finish();

            Na517CropTravelApp.getInstance().finishHomeActivities();
            Intent intent = new Intent(owner.activity, LoginActivity.class);
            owner.activity.startActivity(intent);
        } else {
            Log.e("xb", "bb:" + status.result + "   msg" + status.resultMsg);
            ToastUtils.showToast(owner.activity.context, "退出失败");
            NetRequestManager.cancelRequests();
        }
    }
}
