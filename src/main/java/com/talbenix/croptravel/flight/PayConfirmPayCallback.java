package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

/**
 * attachDialog()显示加载框,
 * onResult()显示错误信息
 * onError()作业务处理
 */
class PayConfirmPayCallback implements RequestCallback {
    final PayConfirmActivity activity;

    PayConfirmPayCallback(PayConfirmActivity activity){
        this.activity=activity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
    	// The passed dialog is ignored; the loading dialog is shown through NetRequestManager
    	// instead.
    	NetRequestManager.showLoadingDialog(R.string.loading);
    }

    @Override
    public void onResult(ResponseStatus status) {
        // call fail.
        NetRequestManager.cancelRequests();
        ToastUtils.show(activity.context, status.message);
    }

    @Override
    public void onError(String response) {

        // The value stored under "result" in the Bundle handed to PayResultActivity.
        final int what = 1;
        // handle reponse. etc. Result , ResultMsg.
        try {
            NetRequestManager.cancelRequests();
            JSONObject json = JSON.parseObject(response);
            // getBoolean returns a Boolean, so a missing Result field unboxes to null, throws, and
            // ends in the catch block with no toast.
            boolean result = json.getBoolean("Result");
            if (result) {
                // 支付成功
                ToastUtils.show(activity.context, "支付成功");
                Bundle bundle = new Bundle();
                bundle.putInt("result", what);
                activity.openActivityWithBundle(PayResultActivity.class, bundle);
            } else {
                // 支付失败
                String resultMsg = json.getString("ResultMsg");
                ToastUtils.show(activity.context, resultMsg);
            }
        } catch (Exception e) {
            // 解析错误信息
            e.printStackTrace();
            NetRequestManager.cancelRequests();
        }
    }
}
