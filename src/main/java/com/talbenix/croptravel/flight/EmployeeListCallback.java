/*
 * Handles the reply to the GetEmployees request sent by EmployeeListFragment.loadEmployees and
 * writes the result into the fragment's shared employee list, page counter and views. The load
 * type passed in (1 first load, 2 refresh, 3 load more) decides three things: whether a loading
 * dialog appears, whether results replace or extend the list, and which views show on error.
 * onResult hands failure display back to the fragment's showLoadResult, while onError parses the
 * JSON body.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.view.View;

import com.talbenix.croptravel.model.Employee;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

import java.util.List;

import org.json.JSONObject;

/**
 * 获取员工列表回调
 */
class EmployeeListCallback implements RequestCallback
{

	final EmployeeListFragment fragment;

	/** 1: 第一次加载, 2: 刷新, 3: 加载更多 **/
	private final int loadType;

	EmployeeListCallback(EmployeeListFragment host, int type)
	{
		this.fragment = host;
		this.loadType = type;
	}

	@Override
	public void attachDialog(Dialog dialog)
	{
		// 初次加载时显示加载中
		if (loadType == 1)
		{
			NetRequestManager.showLoadingDialog(R.string.loading_data);
		}
	}

	@Override
	public void onResult(ResponseStatus result)
	{
		NetRequestManager.cancelRequests();
		fragment.showLoadResult(loadType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onError(String responseJsonData)
	{
		NetRequestManager.cancelRequests();
		try
		{
			// 页码后移
			fragment.pageIndex++;
			fragment.listView.setVisibility(View.VISIBLE);
			JSONObject jsonobj = new JSONObject(responseJsonData);
			// 错误信息不为空 返回错误
			if (!StringUtils.isEmpty(jsonobj.optString("ErrMsg")))
			{
				ToastUtils.showToast(fragment.getActivity(),
						jsonobj.optString("ErrMsg"));
				
				// A first load has no list to fall back on, so it switches to the network-error
				// layout. Refresh and load-more errors fall through and still process whatever
				// EmployeeList holds.
				if (loadType == 1)
				{
					fragment.listView.setVisibility(View.GONE);
					fragment.networkErrorLayout.setVisibility(View.VISIBLE);
					fragment.emptyView.setVisibility(View.GONE);
					fragment.pageIndex--;
					return;
				}
			}

			fragment.listView.RefreshComplete();
			
			// fastjson parses the EmployeeList array into Employee objects. A null result is
			// handled by both branches below.
			List<Employee> employeeList = com.alibaba.fastjson.JSON.parseArray(jsonobj.optString("EmployeeList"), Employee.class);
			
			// Load-more appends the page. An empty page shows the "获取完成" (finished) toast and
			// hides the footer so no further load-more is offered.
			if (loadType == 3)
			{
				if (employeeList == null || employeeList.size() == 0)
				{
					ToastUtils.showToast(fragment.getActivity(), "获取完成");
					fragment.listView.setHideFooter();
				}
				else
				{
					fragment.employees.addAll(employeeList);
				}
			}
			else
			{
				// First load and refresh replace the whole list in place, keeping the adapter
				// bound to the same instance.
				fragment.employees.clear();
				if (employeeList != null)
				{
					fragment.employees.addAll(employeeList);
				}
			}
			// If the merged list ends up empty, the list and error views are swapped for the
			// empty-state text.
			if(fragment.employees != null
					&& fragment.employees.size() == 0)
			{
				fragment.listView.setVisibility(View.GONE);
				fragment.networkErrorLayout.setVisibility(View.GONE);
				fragment.emptyView.setVisibility(View.VISIBLE);
				
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// This refresh also runs after a caught exception, so the adapter always redraws whatever
		// the list holds.
		fragment.adapter.notifyDataSetChanged();
	}
}
