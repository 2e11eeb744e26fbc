/*
 * Lets a logged-in user set a new payment password for the agent account in the "AgentAccount"
 * extra. The confirm button runs submitNewPwd, which sends UpdateDkPayPwd only after validatePwds
 * accepts both fields. The password goes out MD5-hashed with UseScene "0", and the reply goes to a
 * callback holding this activity.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.view.ClearableEditText;

import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.util.crypt.Md5Util;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.AppConfig;
import com.alibaba.fastjson.JSONObject;

public class SetNewDkPwdActivity extends BaseActivity implements View.OnClickListener { 

	private ClearableEditText newPwdInput;
	private ClearableEditText confirmPwdInput;
	private EditText dkAccountEditText;
	private Button confirmButton;
	/**
	 * 初始化控件
	 */
	private void initViews() {
		titleBar.setTitle(getResources().
				getString(R.string.set_new_pwd));
		newPwdInput = (ClearableEditText) findViewById(R.id.set_new_dkpwd_pwd);
		confirmPwdInput = (ClearableEditText) findViewById(R.id.set_new_dkpwd_pwd_compare);
		dkAccountEditText = (EditText) findViewById(R.id.bound_dk_account); 
		confirmButton = (Button) findViewById(R.id.set_new_dkpwd_btn);

		Bundle extras = getIntent().getExtras();
		String agentAccount = extras.getString("AgentAccount");
		String dkAccount = StringUtils.formatAccount(agentAccount);
		// The account passes through formatAccount and then toDisplayAccount before it is shown.
		dkAccount = StringUtils.toDisplayAccount(dkAccount);
		dkAccountEditText.setText(dkAccount); 
		confirmButton.setOnClickListener(this);
	}

	private void checkLogin() {
		// The activity does not finish here, so the form stays in the back stack while the user
		// center opens.
		if (!AppConfig.isUserLogin(activity)) {
			ToastUtils.showToastMessage(activity,
					"请重新登录");
			openActivity(UserCenterActivity.class);
		}
	}

	/**
	 * 提交新密码
	 */
	private void submitNewPwd() {
		if (validatePwds()) {
			// The same trimmed value that was validated is hashed, so surrounding spaces never
			// reach the server.
			String pwd = newPwdInput.getText().toString().trim();
			String encipherMsg = Md5Util
					.md5(pwd);
			JSONObject requesParams = new JSONObject();
			requesParams.put("UserName",
					AppConfig.getUserName(activity));
			requesParams.put("NewPwd", encipherMsg);
			// 设置新密码使用场景
			requesParams.put("UseScene", "0");
			NetRequestManager.sendRequest(activity,
					requesParams.toJSONString(), "UpdateDkPayPwd",
					new SetNewDkPwdCallback(this));
		}
	}

	/**
	 * 验证密码
	 */
	private boolean validatePwds() {
		String newPwd = newPwdInput.getText().toString().trim();
		String confirmPwd = confirmPwdInput.getText().toString().trim();
		// Both fields must pass StringUtils.isValidPassword before they are compared, so a format
		// error is reported ahead of a mismatch.
		if (!StringUtils.isValidPassword(newPwd) || !StringUtils.isValidPassword(confirmPwd)) {
			ToastUtils.show(activity,
					R.string.phone_password_error);

			return false;
		} else if (!newPwd.equals(confirmPwd)) {
			ToastUtils.showToastMessage(activity,
					"您两次输入的新密码不一致，请重新输入");
			return false;
		}
		return true;
	}
	 
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.set_new_dkpwd_btn:
			submitNewPwd();
			break;
		 
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_new_dkpwd);
		initViews();
		checkLogin();
	}

}
