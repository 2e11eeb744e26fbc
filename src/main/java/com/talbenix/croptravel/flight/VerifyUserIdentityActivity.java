/*
 * Asks the user to confirm a phone number during shared-account verification. The screen is
 * launched with a VerifySharedUserIDParam under "verrifyparam", and its nickname is used in the
 * greeting. The phone field is pre-filled from the device number when that number passes the
 * mobile check. A valid number is written into the param's uTel and returned under the same key as
 * a RESULT_OK result.
 */
package com.talbenix.croptravel.flight;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talbenix.croptravel.model.param.VerifySharedUserIDParam;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.DeviceInfoUtil;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.view.ClearableEditText;
import com.talbenix.croptravel.R;

public class VerifyUserIdentityActivity extends BaseActivity implements
		TextWatcher, View.OnClickListener {
	/**
	 * 身份验证参数
	 */
	private VerifySharedUserIDParam verifyParam;
	private TextView nicknameText; // 用户昵称
	private ClearableEditText phoneEdit;
	private Button verifyButton;
	private String phone; // 手机号
	private String nickName; // 用户昵称

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify_user_identity);
		setRightButtonVisible(false);
		initViews();
		initData();
		// Marks identity verification as in progress after the views and data are set up; this
		// screen never clears the flag.
		AppConfig.setIdentityVerifying(context, true);
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		setTitleRes(R.string.verify_identity);

		nicknameText = (TextView) findViewById(R.id.user_nickname_text);
		phoneEdit = (ClearableEditText) findViewById(R.id.verify_edti_phone);
		phoneEdit.addTextChangedListener(this);
		verifyButton = (Button) findViewById(R.id.btn_verify);
		verifyButton.setOnClickListener(this);
		// The button starts enabled even with an empty field. Later edits toggle it through
		// updateButtonState.
		verifyButton.setEnabled(true);
	}

	private void initData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// The same param object is later changed and sent back, so the caller gets its own
			// data with uTel filled in.
			verifyParam = (VerifySharedUserIDParam) bundle
					.getSerializable("verrifyparam");
			nickName = verifyParam.nickName;
		}

		try {
			String defaultPhone = DeviceInfoUtil.getPhoneNumber();
			if (!StringUtils.isEmpty(defaultPhone)) {
				// A number longer than 11 characters has its first three dropped. For example,
				// "+8613812345678" becomes "13812345678" if that passes isMobileNumber. An
				// 11-character number is used as is, and any other length is ignored.
				if (defaultPhone.length() > 11
						&& DeviceInfoUtil.isMobileNumber(defaultPhone
								.substring(3))) {
					phone = defaultPhone.substring(3);
				} else if (defaultPhone.length() == 11
						&& DeviceInfoUtil.isMobileNumber((defaultPhone))) {
					phone = defaultPhone;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (phone != null) {
			phoneEdit.setText(phone);
			phoneEdit.setSelection(phone.length());
		}

		nicknameText.setText(nickName + " 您好");
	}

	/**
	 * 检查手机号码是否合法
	 * 
	 * @return boolean
	 */
	private boolean checkPhoneValid() {
		boolean result = true;
		if (!DeviceInfoUtil.isMobileNumber(phone)) {
			ToastUtils.show(context, R.string.phone_number_error);
			result = false;
		}
		return result;
	}

	private void updateButtonState() {

		// This only tests for emptiness; the number's format is checked when the button is tapped.
		if (StringUtils.isEmpty(phoneEdit.getText().toString())) {
			verifyButton.setEnabled(false);
		} else {
			verifyButton.setEnabled(true);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		updateButtonState();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_verify:
			phone = phoneEdit.getText().toString();// 手机号码
			if (checkPhoneValid()) {
				// Without a param the screen shows a toast and still finishes with no result set,
				// so the caller sees RESULT_CANCELED.
				if (verifyParam != null) {
					verifyParam.uTel = phone;
					Bundle bundle = new Bundle();
					bundle.putSerializable("verrifyparam", verifyParam);
					Intent intent = new Intent();
					intent.putExtras(bundle);
					setResult(RESULT_OK, intent);
				} else {
					ToastUtils.show(context, "登录遇到问题，请重新登录。");
				}
				// Reached only for a valid number, so an invalid one keeps the screen open with
				// the toast from checkPhoneValid.
				finish();
			}
			break;
		default:
			break;
		}
	}
}
