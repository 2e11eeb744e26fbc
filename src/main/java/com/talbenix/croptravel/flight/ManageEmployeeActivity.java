/*
 * Runs the employee management screen, where a radio group swaps one list fragment between joined
 * and not-yet-joined employees. The title-bar button either opens the login screen or, when logged
 * in, requests the joined employees from the server or opens a share dialog that invites staff
 * through WeChat, SMS or QQ. The app-wide Na517CropTravelApp.lastMessage decides between request
 * and dialog and is appended to every shared text. onCreate must run initViews before any share,
 * because it creates the WeChat API object.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.ShareUtil;
import com.talbenix.croptravel.util.SmsShareUtil;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.view.ShareToAddEmployeeDialog;
import com.talbenix.croptravel.view.ShareToAddEmployeeDialog.OnShareListener;
import com.talbenix.croptravel.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 员工管理页面（包括 已加入、未加入的员工处理）
 */
public class ManageEmployeeActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener, OnShareListener {

	private RadioGroup employeeRadioGroup;
	private EmployeeListFragment employeeListFragment;
	private FragmentTransaction fragmentTransaction;

	/**
	 * Recreated on each showShareDialog call, with this activity as its listener, so a chosen
	 * channel comes back through share.
	 */
	private ShareToAddEmployeeDialog shareDialog;// 分享弹窗
	private IWXAPI wxApi;// 发往微信sdk的api
	private String shareContent = "我们公司的商旅专属APP正式上线啦！现在点击此链接，立刻注册并下载公司差旅APP，机票查询，差旅预订一键搞定！赶快注册下载吧！";
	private String shareTitle = "我们公司的商旅专属APP正式上线啦";

	@Override
	public void loginBtnClick(boolean isLogin) {
		if (isLogin) {
			AnalyticsHelper.reportEvent(context, "3219", null);
			// An empty lastMessage sends the server request; any other value is used as the share
			// payload instead.
			if (StringUtils.isEmpty(Na517CropTravelApp.lastMessage)) {
				loadAddedEmployees();
			} else {
				showShareDialog(Na517CropTravelApp.lastMessage);
			}
		} else {
			Bundle bundle = new Bundle();
			// Passes 4 under "isBack" so LoginActivity receives that value when opened from here.
			bundle.putInt("isBack", 4);
			openActivity(LoginActivity.class, bundle);
		}
	}

	/**
	 * 获取已加入的员工
	 */
	private void loadAddedEmployees() {
		try {
			JSONObject jsonObject = new JSONObject();
			// The request body is a single field, e.g. {"UserType": syncStatus}; a JSONException
			// only prints the stack trace and sends nothing.
			jsonObject.put("UserType", Na517CropTravelApp.syncStatus);
			NetRequestManager.sendRequest(context, jsonObject.toString(),
					"GetAddedEmployeeUrl",
					new ManageEmployeeUrlCallback(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switchEmployeeList(checkedId);
	}

	private void switchEmployeeList(int checkId) {
		// A new transaction is needed on each switch, since a committed transaction cannot be
		// reused.
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		switch (checkId) {
		case R.id.employee_checked_rb:
			// Argument 1 selects the joined list and 0 the not-joined list; an unknown id commits
			// an empty transaction and leaves the current fragment.
			employeeListFragment = EmployeeListFragment.newInstance(1);
			fragmentTransaction.replace(R.id.ecmployee_list_lay,
					employeeListFragment);
			break;
		case R.id.employee_uncheck_rb:
			employeeListFragment = EmployeeListFragment.newInstance(0);
			fragmentTransaction.replace(R.id.ecmployee_list_lay,
					employeeListFragment);
			break;
		default:
			break;
		}
		fragmentTransaction.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_employee);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so the button label follows a login made in
		// LoginActivity.
		if (AppConfig.isUserLogin(ManageEmployeeActivity.this)) {
			titleBar.setLoginBtnValue("新增员工");
		} else {
			titleBar.setLoginBtnValue("请登录");
		}
	}

	void showShareDialog(String message) {
		shareDialog = new ShareToAddEmployeeDialog(context,
				R.style.ProgressDialog);
		shareDialog.setOnShareListener(this);
		shareDialog.show();
	}

	private void initViews() {
		titleBar.setTitle("员工管理");
		employeeRadioGroup = (RadioGroup) this
				.findViewById(R.id.manage_ecmployee_rg);
		employeeRadioGroup.setOnCheckedChangeListener(this);
		// Shows the joined list first without waiting for a radio click.
		switchEmployeeList(R.id.employee_checked_rb);
		// 注册微信API
		wxApi = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER", true);
		wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
	}

	@Override
	public void share(int index) {
		switch (index) {
		case 1:// 分享到微信朋友圈
			// The second argument is 1 for Moments and 0 for a friend chat, and lastMessage goes
			// last after being added to the content.
			ShareUtil.shareByWX(context, 1, wxApi, shareTitle, shareContent
					+ Na517CropTravelApp.lastMessage,
					Na517CropTravelApp.lastMessage);
			break;
		case 2:// 分享到微信好友
			ShareUtil.shareByWX(context, 0, wxApi, shareContent,
					shareContent + Na517CropTravelApp.lastMessage,
					Na517CropTravelApp.lastMessage);
			break;
		case 3:// 短信分享
			SmsShareUtil.shareSms(context, shareContent
					+ Na517CropTravelApp.lastMessage);
			break;
		case 4:// qq分享
			ShareUtil.shareToQq(context, shareTitle, shareContent
					+ Na517CropTravelApp.lastMessage,
					Na517CropTravelApp.lastMessage);
			break;
		default:
			break;
		}
	}
}
