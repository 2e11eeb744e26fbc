/*
 * Handles the reply to the SubmitEmployeesChecked request made by
 * EmployeeListFragment.submitToRejected. A loading dialog shows while the request runs, and
 * onResult reports failure with a toast. onError parses the body: an empty Result counts as
 * success and reloads the list, while a non-empty Result is shown to the user as a toast.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 员工信息提交状态回调
 */
class EmployeeSubmitCallback implements RequestCallback
{

	final EmployeeListFragment fragment;

	EmployeeSubmitCallback(EmployeeListFragment host)
	{
		this.fragment = host;
	}

	@Override
	public void attachDialog(Dialog dialog)
	{
		NetRequestManager.showLoadingDialog(R.string.loading_for_submit);
	}

	@Override
	public void onResult(ResponseStatus result)
	{
		NetRequestManager.cancelRequests();
		ToastUtils.showToast(fragment.getActivity(), "申请失败，请稍后重试");
	}

	@Override
	public void onError(String responseJsonData)
	{
		NetRequestManager.cancelRequests();
		try
		{
			JSONObject jsonobj = new JSONObject(responseJsonData);
			String result = jsonobj.optString("Result");	
			if (StringUtils.isEmpty(result))
			{
				ToastUtils.showToast(fragment.getActivity(), "申请成功，请稍后查看员工状态");
				// Reset before loading so the callback takes its replace path and the list
				// restarts from page 1, showing updated statuses.
				fragment.pageIndex = 1;
				// 按第一次加载重新获取列表
				fragment.loadEmployees(1);
			}
			else
			{
				ToastUtils.showToast(fragment.getActivity(), result+"");
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

}
