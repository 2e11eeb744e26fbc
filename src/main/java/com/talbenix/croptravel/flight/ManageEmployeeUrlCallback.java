/*
 * Handles the reply to a URL request made by ManageEmployeeActivity, showing a loading dialog
 * while it runs. onResult reports failure with a toast. onError reads the Url field, stores it in
 * the app-wide lastMessage and opens the activity's share dialog with it.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取地址回调
 */
class ManageEmployeeUrlCallback implements RequestCallback
{
	
	final ManageEmployeeActivity activity;
	ManageEmployeeUrlCallback(ManageEmployeeActivity host)
	{
		this.activity = host;
	}
	
	@Override
	public void attachDialog(Dialog dialog)
	{
		NetRequestManager.showLoadingDialog(R.string.loading_for_url);
	}
	
	@Override
	public void onResult(ResponseStatus result)
	{
		NetRequestManager.cancelRequests();
		ToastUtils.showToast(activity.context, "获取地址失败，请重试！");
	}
	
	@Override
	public void onError(String responseJsonData)
	{
		NetRequestManager.cancelRequests();
		try
		{
			JSONObject jsonobj = new JSONObject(responseJsonData);
			// optString returns an empty string rather than null when Url is absent, and that
			// value is still stored and shared.
			String url = jsonobj.optString("Url");
			Na517CropTravelApp.lastMessage = url;
			activity.showShareDialog(url);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
	}

}
