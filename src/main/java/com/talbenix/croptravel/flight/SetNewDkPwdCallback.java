package com.talbenix.croptravel.flight;

import android.app.Dialog;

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
class SetNewDkPwdCallback implements RequestCallback {
    final SetNewDkPwdActivity activity;

    SetNewDkPwdCallback(SetNewDkPwdActivity activity){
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
        // handle logic.
        NetRequestManager.cancelRequests();
        // Requests are cancelled before the try, so they are cancelled even when parsing fails.
        try {
            JSONObject json = JSON.parseObject(response);
            if (1 == json.getIntValue("IsSuccess")) {
                ToastUtils.show(activity.context, "修改成功,快去支付吧!");
                activity.finish();
            } else {
                ToastUtils.show(activity.context, "修改失败,请稍后再试.");
            }
        } catch (Exception e) {
        	AnalyticsHelper.reportException(activity.context, e);
            e.printStackTrace();
            // A parse failure shows the same text as a non-1 IsSuccess, after reporting to
            // analytics.
            ToastUtils.show(activity.context, "修改失败,请稍后再试.");
        }
    }
}
