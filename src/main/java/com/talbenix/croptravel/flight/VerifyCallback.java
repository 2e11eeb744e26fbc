/*
 * Handles a verification reply for FindDKPwdActivity. onResult clears requests and finishes the
 * activity. onError parses the JSON body; when Result is 1, it opens RemoveBoundTipActivity with
 * callbackNum 1 and PayAccount passed as AgentAccount, shows a success toast and finishes.
 * Otherwise it shows ErrMsg. Requests are cleared after either branch; an exception only shows a
 * retry toast.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.os.Bundle;

import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

class VerifyCallback implements RequestCallback {
	
	final FindDKPwdActivity activity;
	
	VerifyCallback(FindDKPwdActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void attachDialog(Dialog dialog) {
		NetRequestManager.showLoadingDialog(R.string.loading);
	}

	@Override
	public void onResult(ResponseStatus response) {
		NetRequestManager.cancelRequests();
		activity.finish();
	}

	@Override
	public void onError(String result) {
		try {
			com.alibaba.fastjson.JSONObject params = com.alibaba.fastjson.JSON.parseObject(result);
			
			// getIntValue gives 0 for a missing Result, so such a body takes the ErrMsg branch.
			if(1 == params.getIntValue("Result")){
				//成功，进入下一个界面
				Bundle b = new Bundle();
				b.putInt("callbackNum", 1);
				b.putString("AgentAccount", params.getString("PayAccount"));
				activity.openActivity(RemoveBoundTipActivity.class,b);
				
				ToastUtils.showToastMessage(activity.context,"验证成功");
				activity.finish();
			}else{
				ToastUtils.showToastMessage(activity.context, params.getString("ErrMsg"));
			}
			//关闭等待框
			NetRequestManager.cancelRequests();
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.showToastMessage(activity.context, "验证失败,请稍后重试.");
		}
	}
	

}
