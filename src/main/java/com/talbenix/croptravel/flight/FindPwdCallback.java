/*
 * Handles the reply for a FindDKPwdActivity request. onResult clears requests and finishes the
 * activity. onError parses the JSON body, copies its Phone field into the activity and calls
 * checkPhone. Any exception on that path is reported and the activity is finished.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.R;

class FindPwdCallback implements RequestCallback {
	
	final FindDKPwdActivity activity;
	
	FindPwdCallback(FindDKPwdActivity activity){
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
			//关闭等待框
			NetRequestManager.cancelRequests();
			
			// If parsing throws, control goes to the catch, which finishes the activity instead of
			// calling checkPhone.
			activity.phone = params.getString("Phone");
			activity.checkPhone();
		} catch (Exception e) {
			AnalyticsHelper.reportException(activity.context, e);
			e.printStackTrace();
			activity.finish();
		}
	}

}
