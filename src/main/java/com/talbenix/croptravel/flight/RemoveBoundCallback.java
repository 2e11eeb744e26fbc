package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

/**
 * attachDialog()显示加载框,
 * onResult()关闭当前页面
 * onError()作业务处理
 * 
 */
class RemoveBoundCallback implements RequestCallback {
    final RemoveBoundActivity activity;

    RemoveBoundCallback(RemoveBoundActivity activity){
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
        // There is no catch here, so an unparsable body throws before requests are cancelled.
        NetRequestManager.cancelRequests();
        // getIntValue yields 0 for a missing IsSuccess, so a missing field takes the ErrMsg
        // branch.
        if (1 == json.getIntValue("IsSuccess")) {
            DialogUtils.showTwoButtonDialog(activity.context, R.string.hint, R.string.find_dkpwd_no_this_phone_tips, R.string.no_phone, new RemoveBoundConfirmListener(this),
                    R.string.dialog_cancel,new RemoveBoundCancelListener(this));
        } else {
            ToastUtils.show(activity.context, json.getString("ErrMsg"));
        }
    }
}
