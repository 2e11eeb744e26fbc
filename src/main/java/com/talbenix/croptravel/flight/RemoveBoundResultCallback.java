package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

/**
 * attachDialog()显示加载框,
 * onResult()关闭当前页面
 * onError()作业务处理
 * 
 */
class RemoveBoundResultCallback implements RequestCallback {
    final RemoveBoundActivity activity;

    RemoveBoundResultCallback(RemoveBoundActivity activity){
        this.activity = activity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
    	NetRequestManager.showLoadingDialog(R.string.loading);
    }

    @Override
    public void onResult(ResponseStatus status) {
        NetRequestManager.cancelRequests();
        activity.finish();
    }

    @Override
    public void onError(String response) {
        try {
            // handle logic.
            JSONObject json = JSON.parseObject(response);
            if (1 == json.getIntValue("IsSuccess")) {
                // boundState is read from the activity when the response arrives, not when the
                // request was sent.
                switch (activity.boundState) {
                case 0:
                    // An empty Bundle is passed, so the success page receives no extras.
                    Bundle extras = new Bundle();
                    activity.openActivityWithBundle(BoundSucceedActivity.class, extras);
                    activity.finish();
                    break;
                case 1:
                    activity.verifyLayout.setVisibility(View.GONE);
                    activity.nextButton.setVisibility(View.GONE);
                    activity.afterRemoveTipsLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
                }
            } else {
                ToastUtils.show(activity.context, json.getString("ErrMsg"));
            }
            // This call sits inside the try after the branches, so a parse exception skips it and
            // is only reported.
            NetRequestManager.cancelRequests();
        } catch (Exception e) {
            AnalyticsHelper.reportException(activity.context, e);
            e.printStackTrace();
        }

    }
}
