/*
 * Callback for a FindDKPwdActivity request that shows no loading dialog. onResult clears requests
 * and finishes the activity. onError parses the JSON body and, when IsSuccess is not 1, logs
 * ErrMsg and shows it.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.util.Log;

import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.ToastUtils;

class FindPwdResultCallback implements RequestCallback {
	
	final FindDKPwdActivity activity;
	
	FindPwdResultCallback(FindDKPwdActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void attachDialog(Dialog dialog) {
	}

	@Override
	public void onResult(ResponseStatus response) {
		NetRequestManager.cancelRequests();
		activity.finish();
	}

	@Override
	public void onError(String result) {
		com.alibaba.fastjson.JSONObject params = com.alibaba.fastjson.JSON.parseObject(result);
		// getIntValue gives 0 when IsSuccess is absent, so such a body is treated as a failure.
		if(1 != params.getIntValue("IsSuccess")){
			Log.e(activity.tag,params.getString("ErrMsg"));
			// An empty ErrMsg is logged but not shown as a toast.
			if(!"".equals(params.getString("ErrMsg"))){
				ToastUtils.showToastMessage(activity.context, params.getString("ErrMsg"));
			}
		}
	
	}

}
