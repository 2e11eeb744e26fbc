/*
 * Shows a paged list of employees filtered by a status taken from the fragment arguments, and lets
 * the user submit an employee whose status is 0. loadEmployees sends GetEmployees with the current
 * pageIndex. EmployeeListCallback then writes into the package-visible employees, pageIndex,
 * listView, networkErrorLayout and emptyView, so those fields are state shared with it. onResume
 * and pull-to-refresh restart at page 1, load-more uses the page already advanced by the callback,
 * and the retry button reloads as a first load. Submissions go through SubmitEmployeeDialog and
 * EmployeeSubmitCallback, which reloads from page 1 on success.
 */
package com.talbenix.croptravel.flight;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talbenix.croptravel.model.Employee;
import com.talbenix.croptravel.model.param.EmployeeParam;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.adapter.EmployeeListAdapter;
import com.talbenix.croptravel.view.DropDownListView;
import com.talbenix.croptravel.view.SubmitEmployeeDialog;
import com.talbenix.croptravel.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class EmployeeListFragment extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, DropDownListView.OnPullDownListener, SubmitEmployeeDialog.OnSubmitListener
{
	/** 页面大小 **/
	private final int PAGE_SIZE = 10;
	/** 第一次加载 **/
	private final int TYPE_INIT = 1;
	/** 刷新 **/
	private final int TYPE_REFRESH = 2;
	/** 加载更多 **/
	private final int TYPE_MORE = 3;
	/** 页码 **/
	int pageIndex = 1;
	
	/**
	 * Sent as EmStatus with every page request; it stays 0 when no "type" argument is given.
	 */
	private int emStatus = 0; //员工状态,取自参数type
	/**
	 * The adapter shows this same instance and the callback mutates it in place, so it must be
	 * cleared or appended to, never reassigned.
	 */
	ArrayList<Employee> employees = new ArrayList<>();
	EmployeeListAdapter adapter;

	private ListView innerListView;

	
	/** 下拉刷新根布局 ***/
	DropDownListView listView;
	/** 异常布局 **/
	LinearLayout networkErrorLayout;
	/** 用户数据为空时 **/
	TextView emptyView;
	/** 重试按钮 ***/
	private Button retryButton;
	/** 提交员工dialog **/
	private SubmitEmployeeDialog submitDialog;
	
	/** 创建fragment-根据类型判断是那个界面 **/
	static EmployeeListFragment newInstance(int type)
	{
		// Stores the type under "type", which onCreate reads into emStatus.
		EmployeeListFragment journeyFragment = new EmployeeListFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		journeyFragment.setArguments(args);
		return journeyFragment;
	}
	
	/** 加载员工列表 **/
	final void loadEmployees(int loadtype)
	{
		// Builds a body such as PageIndex 1, PageSize 10, EmStatus 0. pageIndex is not changed
		// here, because the callback advances it after a reply. A JSON exception is printed and no
		// request is sent.
		try {
			JSONObject requestJsonObj  = new JSONObject();
			requestJsonObj.put("PageIndex", pageIndex);	
			requestJsonObj.put("PageSize", PAGE_SIZE);
			requestJsonObj.put("EmStatus", emStatus);
			
			NetRequestManager.sendRequest(getActivity(), requestJsonObj.toString(), 
					"GetEmployees", new EmployeeListCallback(this,loadtype));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 根据加载类型,显示结果状态**/
	final void showLoadResult(int loadType)
	{
		// Called from the callback's onResult. A failed first load shows the network-error layout,
		// while refresh and load-more only end the pull or loading indicator and keep the current
		// rows.
		if(loadType == TYPE_INIT)
		{
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			networkErrorLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			listView.RefreshComplete();
		}
	}
	
	
	@Override
	public void onClick(View v)
	{
		// Retry button handler: it restores the list view before reloading as a first load, which
		// shows the loading dialog again.
		listView.setVisibility(View.VISIBLE);
		networkErrorLayout.setVisibility(View.GONE);
		loadEmployees(TYPE_INIT);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null)
		{
			emStatus = args.getInt("type",emStatus);
		}
		AppLog.logDebugTagged("HY", "onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{

		// The layout is inflated without a parent, so its root takes no layout parameters from the
		// container.
		ViewGroup view = (ViewGroup) inflater.inflate(
				R.layout.fragment_manage_employee_list, null);
		//fragment新增view网络异常处理
		networkErrorLayout = (LinearLayout) view.findViewById(R.id.network_failed);
		retryButton = (Button) view.findViewById(R.id.net_error_btn_retry);
		//员工列表为空时
		emptyView = (TextView) view.findViewById(R.id.tv_empty);
		listView = (DropDownListView) view.findViewById(R.id.manage_employees_list_lv);
		listView.setOnPullDownListener(this);
		
		// Item clicks and styling are applied to the ListView inside DropDownListView, not to the
		// wrapper.
		innerListView = listView.getListView();
		innerListView.setScrollbarFadingEnabled(true);
		innerListView.setDividerHeight(2);
		innerListView.setSelector(new ColorDrawable(android.R.color.transparent));
		innerListView.setOnItemClickListener(this);
		adapter = new EmployeeListAdapter(getActivity());
			
		// The adapter is given the employees instance that the callback fills.
		adapter.setItems(employees);
		innerListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		//重试按钮监听
		retryButton.setOnClickListener(this);
		
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
	{
		//状态为0时弹出提交对话框
		if(employees.get(pos-1).emStatus == 0)
		{
			AnalyticsHelper.reportEvent(getActivity(), "3220", null);
			// The dialog calls back into submitToRejected through the listener set on the next
			// line.
			submitDialog = new SubmitEmployeeDialog(getActivity(),
					R.style.ProgressDialog, employees.get(pos-1));
			submitDialog.setOnSubmitListener(this);
			submitDialog.show();
		}	
	}

	@Override
	public void onMore()
	{	
		// Relies on pageIndex having been advanced by the last reply handled in onError.
		loadEmployees(TYPE_MORE);
	}

	/** 业务: 下拉刷新 ***/
	@Override
	public void onRefresh()
	{
		// Resetting to 1 makes the callback's clear-and-replace branch fill the list from the
		// first page.
		pageIndex = 1;
		loadEmployees(TYPE_REFRESH);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Each return to the fragment reloads page 1 as a first load, so the loading dialog shows
		// every time.
		pageIndex = 1;
		loadEmployees(TYPE_INIT);
		AppLog.logDebugTagged("HY", "onResumt");
	}
	
	/**提交人员信息**/
	@Override
	public void submitToRejected(Employee employeeInfo, int applyEmStatus)
	{
		try
		{
			// EmployeeParam is serialized with fastjson and sent as SubmitEmployeesChecked. The
			// reply is handled by EmployeeSubmitCallback.
			EmployeeParam param = new EmployeeParam();
			param.employeeInfo = employeeInfo;
			param.applyEmStatus = applyEmStatus;
			NetRequestManager.sendRequest(getActivity(),
					com.alibaba.fastjson.JSON.toJSONString(param), "SubmitEmployeesChecked", new EmployeeSubmitCallback(this));
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
}
