/*
 * Final step of password recovery, where the user enters the SMS code and a new password twice.
 * The phone arrives in the "mPhoneNum" extra, and a resend button asks ReqSmsCode for a new code.
 * onTextChanged enables submit only while all three fields are non-empty. validateInput then
 * applies the real rules and leaves trimmed values in the shared fields. submitReset sends those
 * fields to FindPwdVerify, so validateInput must run right before the request is built.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.model.param.FindPwdParam;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.crypt.RsaCrypto;
import com.talbenix.croptravel.view.ClearableEditText;
import com.talbenix.croptravel.view.CutdownButton;

import org.json.JSONObject;

public class FindPwdResetActivity extends BaseActivity implements
		TextWatcher, View.OnClickListener {

	private EditText validateEdit;
	private ClearableEditText newPwdEdit;
	private ClearableEditText confirmPwdEdit;
	private Button submitButton;
	private String verifyCode;
	private String newPwd;
	private String confirmPwd;

	CutdownButton regetButton;

	/**
	 * Stays null if the extra has no "mPhoneNum"; requests would then encrypt a null phone.
	 */
	String phone = null;

	private void initView() {
		setTitleRes(R.string.set_new_pwd);

		validateEdit = (EditText) findViewById(R.id.validate_et);
		newPwdEdit = (ClearableEditText) findViewById(R.id.new_pwd_et);
		confirmPwdEdit = (ClearableEditText) findViewById(R.id.commit_new_pwd_et);
		submitButton = (Button) findViewById(R.id.submit_btn);
		submitButton.setEnabled(false);

		regetButton = (CutdownButton) findViewById(R.id.reget_btn);
		regetButton.setOnClickListener(this);

		validateEdit.addTextChangedListener(this);
		newPwdEdit.addTextChangedListener(this);
		confirmPwdEdit.addTextChangedListener(this);
		submitButton.setOnClickListener(this);
	}

	private void submitReset() {
		if (validateInput()) {
			FindPwdParam param = new FindPwdParam();
			param.uName = RsaCrypto.encryptString(phone);
			param.uPwd = RsaCrypto.encryptString(newPwd);
			// The code is sent trimmed but not encrypted, while the phone and new password are
			// RSA-encrypted.
			param.uVerify = verifyCode;
			NetRequestManager.sendRequest(activity, JSON.toJSONString(param), "FindPwdVerify",
					new ResetPwdCallback(FindPwdResetActivity.this));
		}
	}

	/**
	 * A code passes when its trimmed length is 4 to 6, so " 1234 " is accepted as "1234". Both
	 * passwords are checked with isValidPassword and compared untrimmed. Only then are they stored
	 * trimmed, so "abc123 " and "abc123 " match and are saved as "abc123". confirmPwd is stored
	 * but never sent.
	 */
	private boolean validateInput() {
		String newPwdStr = newPwdEdit.getText().toString();
		String commitPwdStr = confirmPwdEdit.getText().toString();
		String validateStr = validateEdit.getText().toString();
		if (StringUtils.isEmpty(validateStr)
				|| StringUtils.isEmpty(validateStr.trim())
				|| validateStr.trim().length() < 4
				|| validateStr.trim().length() > 6) {

			ToastUtils.show(activity, R.string.find_pwd_code);
		} else if (!StringUtils.isValidPassword(newPwdStr)
				|| !StringUtils.isValidPassword(commitPwdStr)) {
			ToastUtils.show(activity, R.string.phone_password_error);
		} else if (!newPwdStr.equals(commitPwdStr)) {
			ToastUtils.show(activity, R.string.find_pwd_equel_error);
		} else {

			this.verifyCode = validateStr.trim();
			this.newPwd = newPwdStr.trim();
			this.confirmPwd = commitPwdStr.trim();
			return true;
		}
		return false;
	}

	private void requestSmsCode() {
		try {
			JSONObject object = new JSONObject();
			object.put("UName", RsaCrypto.encryptString(phone));
			object.put("UType", 1);
			NetRequestManager.sendRequest(activity, object.toString(), "ReqSmsCode",
					new ResendSmsCallback(FindPwdResetActivity.this));
		} catch (Exception e) {
			// JSON or encryption failures are printed and reported; no resend request is sent.
			e.printStackTrace();
			AnalyticsHelper.reportException(activity, e);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.submit_btn:
			submitReset();
			break;
		case R.id.reget_btn:
			// CutdownButton handles its own click state; this only issues the ReqSmsCode request,
			// with ResendSmsCallback taking the reply.
			requestSmsCode();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pwd_reset);
		Na517CropTravelApp.getInstance().registerActivity(this);
		setLoginVisible(false);
		phone = getIntent().getExtras().getString("mPhoneNum");
		initView();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Every edit overwrites the shared fields with the raw text. That is harmless only because
		// validateInput replaces them with trimmed values just before submitReset uses them.
		verifyCode = validateEdit.getText().toString();
		newPwd = newPwdEdit.getText().toString();
		confirmPwd = confirmPwdEdit.getText().toString();
		if (!TextUtils.isEmpty(verifyCode) && !TextUtils.isEmpty(newPwd)
				&& !TextUtils.isEmpty(confirmPwd)) {
			// Only emptiness is checked, so a code of spaces enables the button; validateInput
			// rejects it with a toast on submit.
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
		}
	}

}
