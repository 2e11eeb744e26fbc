package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.R;

/**
 * attachDialog()显示加载框,
 * onResult()关闭当前页面
 * onError()作业务处理
 * 
 */
class RemoveBoundPreCallback implements RequestCallback {
    final RemoveBoundPreActivity activity;

    RemoveBoundPreCallback(RemoveBoundPreActivity activity){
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
        JSONObject json = JSON.parseObject(response);
        // Nothing here catches exceptions, and cancelRequests runs only after showBindState
        // returns, so an exception in parsing or display skips it.
        activity.showBindState(json);
        NetRequestManager.cancelRequests();

    }
}
