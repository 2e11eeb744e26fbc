/*
 * First step of password recovery: the user types a phone number and asks for a verification code.
 * The button is enabled only while the field holds exactly 11 characters. A click re-checks the
 * number with DeviceInfoUtil.isPhoneNumber. requestSmsCode then sends the RSA-encrypted number as
 * UName with UType 1 to ReqSmsCode, and FindPwdSmsCodeCallback handles the reply.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.DeviceInfoUtil;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.crypt.RsaCrypto;
import com.talbenix.croptravel.view.ClearableEditText;

import org.json.JSONObject;

public class FindPwdActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener {

	private ClearableEditText phoneEdit;

	private Button registerButton;

	String phone;

	private void initView() {
		setTitleRes(R.string.find_password);

		phoneEdit = (ClearableEditText) findViewById(R.id.phone_et);
		phoneEdit.addTextChangedListener(this);

		registerButton = (Button) findViewById(R.id.btn_register);
		registerButton.setEnabled(false);

		registerButton.setOnClickListener(this);
	}

	private void requestSmsCode() {
		try {
			JSONObject object = new JSONObject();
			// Reads the phone field that onClick sets just before calling this method.
			object.put("UName", RsaCrypto.encryptString(phone));
			object.put("UType", 1);
			NetRequestManager.sendRequest(activity, object.toString(), "ReqSmsCode",
					new FindPwdSmsCodeCallback(FindPwdActivity.this));
		} catch (Exception e) {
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
		case R.id.btn_register:
			// The phone is read only on click. A number that is 11 characters long but fails
			// isPhoneNumber gets a toast and no request.
			phone = phoneEdit.getText().toString();
			if (!DeviceInfoUtil.isPhoneNumber(phone)) {
				ToastUtils.show(activity, R.string.phone_number_error);
				return;
			}
			requestSmsCode();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password);
		// Registers with the application instance, which is given this activity to keep track of.
		Na517CropTravelApp.getInstance().registerActivity(this);
		setLoginVisible(false);
		initView();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Counts characters only: "1380013800" (10) keeps the button disabled, and any 11
		// characters, digits or not, enable it.
		if (s.length() == 11) {
			registerButton.setEnabled(true);
		} else {
			registerButton.setEnabled(false);
		}
	}

}
