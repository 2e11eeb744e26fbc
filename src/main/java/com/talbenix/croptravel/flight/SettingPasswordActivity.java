/*
 * Collects a phone number and a password typed twice, then sends them to the "SharedUserSetPwd"
 * service with the phone, password and username RSA-encrypted. All three fields report to this
 * activity as text watcher, which enables the finish button only when none of them is empty. A
 * click then runs validateInput for format and match checks before submitPassword sends the
 * request. The username comes from the launching intent's extras. The phone field is pre-filled
 * with the device's own number when that number looks like a mobile number.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.model.param.SharedUserSetPwdParam;
import com.talbenix.croptravel.util.DeviceInfoUtil;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.crypt.RsaCrypto;
import com.talbenix.croptravel.view.ClearableEditText;

/**
 * 设置密码
 * 
 */
public class SettingPasswordActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
	private ClearableEditText phoneEdit;
	private ClearableEditText pwdEdit;
	private ClearableEditText surePwdEdit;
	private Button finishButton;
	/**
	 * Read from the "username" extra in onCreate and sent encrypted as uName on submit.
	 */
	private String username;
	private String phone;

	/**
	 * 提交密码
	 */
	private void submitPassword() {
		String phone_ = phoneEdit.getText().toString();
		String pwd = pwdEdit.getText().toString();
		// A number that matches the device's own line sets uNeedCheck to false. Any other number,
		// or a device number that cannot be read, sets it to true. The flag, the plain phone and
		// the plain password are also handed to the callback.
		boolean isNeedCheck = !isSamePhone(phone_);
		SharedUserSetPwdParam param = new SharedUserSetPwdParam();
		param.uNeedCheck = isNeedCheck;
		param.uPwd = RsaCrypto.encryptString(pwd);
		param.uTel = RsaCrypto.encryptString(phone_);
		param.uName = RsaCrypto.encryptString(username);
		NetRequestManager.sendRequest(activity, JSON.toJSONString(param), "SharedUserSetPwd", new SettingPasswordCallback(this, isNeedCheck, phone_, pwd));
	}

	/**
	 * 判断手机号是否一样
	 * 
	 * @param phone
	 *            要比较的手机号
	 */
	private boolean isSamePhone(String phone) {
		String localNumber = DeviceInfoUtil.getPhoneNumber();
		// Either side being empty counts as different, which forces the server-side check.
		if (StringUtils.isEmpty(localNumber) || StringUtils.isEmpty(phone)) {
			return false;
		}
		// Drops the +86 prefix, so a device number "+8613800000000" compares equal to a typed
		// "13800000000".
		localNumber = localNumber.replace("+86", "");
		if (phone.equals(localNumber)) {
			return true;
		}
		return false;
	}

	private void initViews() {
		setTitleRes(R.string.setting_password);
		phoneEdit = (ClearableEditText) findViewById(R.id.setting_edti_phone);
		phoneEdit.addTextChangedListener(this);
		pwdEdit = (ClearableEditText) findViewById(R.id.setting_edti_pwd);
		pwdEdit.addTextChangedListener(this);
		surePwdEdit = (ClearableEditText) findViewById(R.id.setting_edti_surepwd);
		surePwdEdit.addTextChangedListener(this);
		finishButton = (Button) findViewById(R.id.btn_finish);
		finishButton.setEnabled(false);
		finishButton.setOnClickListener(this);
		// The pre-fill is best-effort: any exception while reading the device number is printed
		// and the field is left as it is.
		try {
			String localNumber = DeviceInfoUtil.getPhoneNumber();
			if (!StringUtils.isEmpty(localNumber)) {
				String phone = localNumber.replace("+86", "");
				if (DeviceInfoUtil.isMobileNumber(phone)) {
					phoneEdit.setText(phone);
					// Puts the cursor after the pre-filled digits so typing continues at the end.
					phoneEdit.setSelection(phone.length());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 验证输入是否有效
	 */
	private boolean validateInput() {
		// The checks run in order: mobile-number format first, then both passwords non-empty, then
		// the two passwords equal. Each failure shows its own toast and the method returns false.
		phone = phoneEdit.getText().toString();
		String pwd = pwdEdit.getText().toString();
		String surePwd = surePwdEdit.getText().toString();
		if (!DeviceInfoUtil.isMobileNumber(phone)) {
			ToastUtils.showToast(activity, R.string.phone_number_error);
		} else if (StringUtils.isNotEmpty(pwd) && StringUtils.isNotEmpty(surePwd)) {
			if (!surePwd.equals(pwd)) {
				ToastUtils.showToast(activity, R.string.phone_password_equel_error);
			} else {
				return true;
			}
		} else {
			ToastUtils.showToast(activity, R.string.phone_password_error);
		}
		return false;
	}

	/**
	 * 更新按钮状态
	 */
	private void updateButtonState() {
		String phone = phoneEdit.getText().toString();
		String pwd = pwdEdit.getText().toString();
		String surePwd = surePwdEdit.getText().toString();
		// Only emptiness is checked here, so the button can be enabled with a malformed number;
		// format and matching are left to the click.
		if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(pwd) || StringUtils.isEmpty(surePwd)) {
			finishButton.setEnabled(false);
		} else {
			finishButton.setEnabled(true);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_finish:
			if (!validateInput()) {
				break;
			}
			submitPassword();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_password);
		setLoginVisible(false);
		initViews();
		Bundle bundle = getIntent().getExtras();
		// Assumes the extras bundle exists. The username is read after initViews, which does not
		// need it.
		username = bundle.getString("username");
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs for edits in any of the three fields, because they share this watcher.
		updateButtonState();
	}
}
