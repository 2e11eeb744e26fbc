/*
 * Drives the version-check display in UserCenterActivity. attachDialog only logs. onResult treats
 * any status as a connection failure, hiding the progress bar and showing a network-failed
 * message. onError parses the body into CheckAppVersionResult and compares its versionCode with
 * the one the activity sent. A higher server code opens CheckAppVersionActivity with the release
 * details; otherwise the text says the app is up to date. Exceptions are printed and reported,
 * leaving the bar and text as they were.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.model.response.CheckAppVersionResult;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppLog;

class UserCenterVersionCallback implements RequestCallback {

// ------------------------------------------------------ Instance variables

    final UserCenterActivity activity;

    UserCenterVersionCallback(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        AppLog.logInfo("执行了发起版本更新操作3。。。。。。。。。");
    }

    @Override
    public void onResult(ResponseStatus status) {
        activity.checkingBar.setVisibility(View.INVISIBLE);
        activity.checkingText.setText("网络连接失败");
        AppLog.logInfo("执行了发起版本更新操作4。。。。。。。。。");
    }

    @Override
    public void onError(String reponse) {
        AppLog.logInfo("执行了发起版本更新操作2。。。。。。。。。");
        try {
            CheckAppVersionResult checkVersionResult = JSON.parseObject(reponse, CheckAppVersionResult.class);
            // Only a strictly greater server code counts as new: with a local code of 12, a server
            // 13 opens the update screen, while 12 or 11 show the up-to-date text.
            if (activity.checkVersionParam.versionCode < checkVersionResult.versionCode) {
                activity.checkingText.setText("有新版本，点击查看");
                activity.checkingBar.setVisibility(View.INVISIBLE);
                //有最新版本
                activity.intent = new Intent(activity.context, CheckAppVersionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("time", checkVersionResult.publishtime);
                bundle.putString("url", checkVersionResult.updateAddress);
                bundle.putString("remoutMsg", checkVersionResult.updateRemark);
                // Extras are stored under exactly these key strings, including their spelling, so
                // any reader of this intent must use the same keys.
                bundle.putBoolean("isForseUpdatekey", checkVersionResult.isForceUpdate);
                bundle.putInt("UpdateCode", checkVersionResult.versionCode);
                activity.intent.putExtras(bundle);
                activity.startActivity(activity.intent);
                activity.checkingText.setText("有新版本，点击查看");
                activity.checkingBar.setVisibility(View.INVISIBLE);
            } else {
                activity.checkingBar.setVisibility(View.INVISIBLE);
                activity.checkingText.setText("已经是最新版本");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsHelper.reportException(activity.context, e);
        }
    }
}
