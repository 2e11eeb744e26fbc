package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

/**
 * attachDialog()显示加载框,
 * onResult()关闭当前页面
 * onError()作业务处理
 * 
 */
class RemoveBoundTipCallback implements RequestCallback {
    final RemoveBoundTipActivity activity;

    RemoveBoundTipCallback(RemoveBoundTipActivity activity){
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
        JSONObject json = JSON.parseObject(response);
        if (1 == json.getIntValue("IsSuccess")) {
            // The activity's own extras Bundle is changed in place, so any keys it already held
            // are passed on too.
            activity.extras.putString("SignUrl", json.getString("SignUrl"));
            // The response field PayAccount is stored under the key AgentAccount.
            activity.extras.putString("AgentAccount", json.getString("PayAccount"));
            activity.openActivityWithBundle(WebSignActivity.class, activity.extras);
            activity.finish();
        } else {
            ToastUtils.show(activity.context, json.getString("ErrMsg"));
        }
    }
}
