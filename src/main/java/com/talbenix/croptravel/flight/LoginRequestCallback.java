/*
 * Handles the login request for LoginActivity, with a loading dialog shown while it runs. On
 * failure the stored login flag is cleared. On a successful reply the user's profile goes into
 * AppConfig, the user type goes into the application's syncStatus, addresses are synced and the
 * home screen replaces the login screen.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.model.response.LoginResult;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AddressManager;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

class LoginRequestCallback implements RequestCallback {
    final LoginActivity activity_;

    LoginRequestCallback(LoginActivity activity) {
        this.activity_ = activity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        NetRequestManager.showLoadingDialog(R.string.user_login_tip);
    }

    @Override
    public void onError(ResponseStatus status) {
        NetRequestManager.dismissLoadingDialog();
        // Only an existing logged-in flag is reset; a user who was already logged out stays
        // unchanged.
        if (AppConfig.isUserLogin(this.activity_.context)) {
            AppConfig.setUserIsLogin(this.activity_.context, false);
        }
    }

    @Override
    public void onSuccess(String result) {
        try {
            LoginResult loginResult = JSON.parseObject(result, LoginResult.class);
            Log.e("xb", "名字:" + loginResult.result);
            Log.e("xb", "名字:" + loginResult.toString());
            // Only the result string "1" counts as success, and any other value shows the failure
            // toast. A missing result or userInfo throws and is reported in the catch block.
            if (loginResult.result.equals("1")) {
                AppConfig.setUserName(this.activity_.context, loginResult.userInfo.userMobile);
                AppConfig.setUserEmail(this.activity_.context, loginResult.userInfo.userEmail);
                AppConfig.setUserPhoneNum(this.activity_.context, loginResult.userInfo.userMobile);
                AppConfig.setUserChnName(this.activity_.context, loginResult.userInfo.userchnnam);
                AppConfig.setUserCompany(this.activity_.context, loginResult.userInfo.companyName);
                Na517CropTravelApp.syncStatus = loginResult.userInfo.userType;
                AppConfig.setUserIsLogin(this.activity_.context, true);
                // The login flag is stored before addresses sync and the home screen opens. The
                // return skips the failure toast.
                AddressManager.getInstance(this.activity_.context).syncAddresses(this.activity_.context);
                this.activity_.openHome();
                this.activity_.finish();
                return;
            }
            ToastUtils.showToastMessage(this.activity_.context, "登录失败，请重试!");
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsHelper.reportException(activity_.context, e);
        } finally {
            // Runs on every path, including exceptions, so the loading dialog always closes and
            // the settings-password flag always ends up false.
            NetRequestManager.dismissLoadingDialog();
            AppConfig.setShowSettingPwd(this.activity_.context, false);
        }
    }
}
