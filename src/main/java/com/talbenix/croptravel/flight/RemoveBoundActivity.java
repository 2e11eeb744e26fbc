package com.talbenix.croptravel.flight;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.view.ClearableEditText;

import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.util.DeviceInfoUtil;
import com.talbenix.croptravel.util.crypt.Md5Util;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.AppConfig;
import com.alibaba.fastjson.JSONObject;

public class RemoveBoundActivity extends BaseActivity implements View.OnClickListener{
 
	LinearLayout verifyLayout;
	LinearLayout afterRemoveTipsLayout;
	private LinearLayout dkAccountLayout;
	private Button knownButton;
	private EditText accountEditText;
	private EditText dkAccountEditText;
	private ClearableEditText pwdInput;
	private View dkView;
	Button nextButton;
	/**
	 * 绑定状态
	 * */
	int boundState;
	String agentAccount;
	/**
	 * Accepts any password with at least six characters after trimming and shows a toast
	 * otherwise. For example, " 12345 " fails because it trims to five characters, while "123456"
	 * passes.
	 */
	private Boolean validatePwd(String pwd){
		if (StringUtils.isEmpty(pwd)
				|| pwd.trim().length() < 6
				|| pwd.length() < 6) {
			ToastUtils.showToastMessage(activity, "支付密码需大于6位");
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		
		verifyLayout = (LinearLayout) findViewById(R.id.verify_layout);
		afterRemoveTipsLayout = (LinearLayout) findViewById(R.id.after_remove_tips);
		nextButton = (Button) findViewById(R.id.bound_next_btn);
		accountEditText = (EditText)findViewById(R.id.bound_account);
		dkAccountEditText = (EditText)findViewById(R.id.bound_dk_account);
		pwdInput = (ClearableEditText)findViewById(R.id.bound_pwd_input);
		knownButton = (Button) findViewById(R.id.after_remove_i_kown);
		dkAccountLayout = (LinearLayout) findViewById(R.id.bound_dk_account_layout);
		dkView = findViewById(R.id.bound_dk_view);

		Bundle extras = getIntent().getExtras();
		// Bundle.getInt returns 0 when the key is missing, so a launch without this extra opens in
		// bind mode.
		boundState = extras.getInt("iBoundState");

		switch (boundState) {
		// Binding has no agent account to show yet, so the account row and its divider view are
		// hidden.
		case 0:
			titleBar.setTitle("绑定支付手机");
			afterRemoveTipsLayout.setVisibility(View.GONE);
			dkAccountLayout.setVisibility(View.GONE);
			dkView.setVisibility(View.GONE);
			break;
		case 1:
		case 2: 
			titleBar.setTitle("解绑验证"); 
			afterRemoveTipsLayout.setVisibility(View.GONE);
			break;
		// Hides the form and the next button, leaving only the tips and the button that finishes
		// the activity.
		case 3: 
			titleBar.setTitle("解绑成功");
			verifyLayout.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);
			afterRemoveTipsLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		agentAccount = extras.getString("AgentAccount");
		// Formatted only for display; the raw value stays in agentAccount.
		String dkAcc = StringUtils.formatAccount(agentAccount);
		dkAccountEditText.setText(dkAcc);

		accountEditText.setText(AppConfig.getUserName(activity));
		
		nextButton.setOnClickListener(this);
		knownButton.setOnClickListener(this);
	}

	/**
	 * 验证支付密码
	 */
	private void verifyDkPwd(){
		String pwd = pwdInput.getText().toString();
		if(validatePwd(pwd)){
			// The hash is taken of the untrimmed text, so leading or trailing spaces change the
			// value sent.
			String encipherMsg = Md5Util
					.md5(pwdInput.getText().toString());
			JSONObject requesParams = new JSONObject();
			requesParams.put("UserName",
					AppConfig.getUserName(activity));
			requesParams.put("DKPwd", encipherMsg);
			requesParams.put("PayType", "1");
			NetRequestManager.sendRequest(activity,
					requesParams.toJSONString(), "VerifyDKPwd",
					new RemoveBoundCallback(this));
		}
	 
	}
	/**
	 * 更新绑定信息
	 */
	private void updateBindInfo(){
		
		String pwd = pwdInput.getText().toString();
		if(validatePwd(pwd)){
			//获取手机号、SIM imei imsi
			TelephonyManager tm = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);
			// TelephonyManager may return null for the line number and the subscriber id, so each
			// is replaced by an empty string before it goes into the request.
			String phonenum = tm.getLine1Number();
			String phoneNo = phonenum == null ? "" : phonenum;
			// 获取IMEI码
			String imei = DeviceInfoUtil.getUniqueId();
			// The first character of the unique id is dropped before it is sent as IMEINo.
			String imeiStr = imei.substring(1);
			String imeno = imeiStr == null ? "" : imeiStr;
			// 获取IMSI码
			String imsi = tm.getSubscriberId();
			String imsino = imsi == null ? "" : imsi;
			String DkPayPwd = Md5Util.md5(pwdInput.getText().toString());
			JSONObject requesParams = new JSONObject();
			requesParams.put("UserName", AppConfig.getUserName(activity));
			requesParams.put("IMEINo", imeno);
			requesParams.put("IMSINo", imsino);
			requesParams.put("Phone", phoneNo);
			requesParams.put("DkPayPwd", DkPayPwd);
			// The state is sent as a string, so one request type covers the states that reach
			// here: state 2 goes to verifyDkPwd instead, and state 3 hides the button.
			requesParams.put("Bindstate", String.valueOf(boundState));
			NetRequestManager.sendRequest(activity,
					requesParams.toJSONString(), "UpdateBindInfo",
					new RemoveBoundResultCallback(this));
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bound_next_btn:
			if(2==boundState){
				verifyDkPwd();
			}else{
				updateBindInfo();
			}
			
			break;
 
		case R.id.after_remove_i_kown:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bound);
		initViews();
	}

}
