/*
 * Verification-code step of a shared-link login. The user name, phone and password arrive as
 * intent extras, and the user types the SMS code. A click sends the code to
 * "CheckShareUserSmsVerify" with the user name RSA-encrypted. The finish button is enabled only
 * while the code is 4 to 6 characters long, and onClick repeats that check on the trimmed text.
 * The resend button calls "SharedUserSetPwd" again with the stored password and the check flag
 * set. Replies go to callback classes that receive this activity.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.crypt.RsaCrypto;
import com.talbenix.croptravel.view.ClearableEditText;
import com.talbenix.croptravel.view.CutdownButton;

/**
 * 分享链接登录 验证码界面
 * 
 */
public class ShareLoginSmscheckActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
	private ClearableEditText smsCodeEdit;
	private Button finishButton;
	private String code;
	String uName;
	String uTel;
	CutdownButton regetButton;
	/**
	 * Compared with a newly typed code so the same code is not sent twice. It starts empty, which
	 * never matches because empty input is rejected first.
	 */
	String lastCode = ""; // 用于判断是否为相同验证码，弹出提示框
	private String password = ""; // 传递过来的密码

	/**
	 * 请求数据检验短信验证码
	 * 
	 * @param msgCode
	 */
	private void checkSmsCode(String msgCode) {
		try {
			JSONObject param = new JSONObject();
			param.put("UName", RsaCrypto.encryptString(uName)); // 用户名
			// The code is sent in plain text and the phone as received; only the user name is
			// encrypted.
			param.put("UVerify", msgCode); // 校验码
			param.put("UTel", uTel); // 手机号码

			AppLog.logInfoTagged("WX", "用户名  :" + uName);
			AppLog.logInfoTagged("WX", "Utel :" + uTel);
			NetRequestManager.sendRequest(activity, param.toString(), "CheckShareUserSmsVerify", new ShareLoginVerifyCallback(this, msgCode));
		} catch (Exception e) {
			e.printStackTrace();
			AnalyticsHelper.reportException(activity, e);
		}
	}

	private void initViews() {
		titleBar.setTitle("输入验证码");
		titleBar.setRightButtonVivible(false);
		smsCodeEdit = (ClearableEditText) findViewById(R.id.sharelogin_sms_check);
		smsCodeEdit.addTextChangedListener(this);
		finishButton = (Button) findViewById(R.id.btn_shareSmsfinish);
		regetButton = (CutdownButton) findViewById(R.id.sharelogin_reget_btn);
		regetButton.setOnClickListener(this);
		finishButton.setEnabled(false);
		finishButton.setOnClickListener(this);
		Bundle bundle = getIntent().getExtras();
		uName = bundle.getString("uName");
		uTel = bundle.getString("uTel");
		// All three extras are read without a null check on the bundle.
		password = bundle.getString("password");
		AppLog.logInfoTagged("WX", "ppppp" + uName);
		AppLog.logInfoTagged("WX", "mmmm" + uTel);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void leftBtnClick() {
		super.leftBtnClick();
		AppLog.logInfoTagged("HY", "sleftBtnClick");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_shareSmsfinish:
			code = smsCodeEdit.getText().toString();
			// Empty, whitespace-only or out-of-range input shows the same toast. For example, "
			// 123 " trims to 3 characters and is rejected, while "12345" passes.
			if (StringUtils.isEmpty(code) || StringUtils.isEmpty(code.trim()) || code.trim().length() < 4 || code.trim().length() > 6) {
				ToastUtils.showToast(activity, R.string.input_sms_code);
			} else {
				// The untrimmed text is compared with lastCode, but the trimmed text is what gets
				// sent.
				if (code.equals(lastCode)) { // 相同验证码，无需验证
					ToastUtils.showToast(activity, R.string.input_sms_code);
					break;
				}
				checkSmsCode(code.trim());
			}
			break;
		case R.id.sharelogin_reget_btn:
			requestSetPassword();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sharelogin_smscheak);
		initViews();
	}

	@Override
	public boolean onKeyDown(int Keycode, KeyEvent event) {
		// Only logs the back press; the default handling still runs afterwards.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			AppLog.logInfoTagged("HY", "sonKeyCodeBack");
		}
		return super.onKeyDown(Keycode, event);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Uses the raw length, so spaces count. " 1234" is 5 characters and enables the button,
		// and onClick then trims it to 4.
		if (s.length() < 4 || s.length() > 6) {
			finishButton.setEnabled(false);
		} else {
			finishButton.setEnabled(true);
		}
	}

	private void requestSetPassword() {
		try {
			// With no phone number nothing is sent, and the resend click has no effect.
			if (uTel != null) {
				JSONObject param = new JSONObject();
				param.put("UName", RsaCrypto.encryptString(uName)); // 用户名
				// The flag is sent as the string "true", not as a boolean.
				param.put("UNeedCheck", "true");
				param.put("UPwd", RsaCrypto.encryptString(password));
				param.put("UTel", RsaCrypto.encryptString(uTel));
				NetRequestManager.sendRequest(activity, param.toString(), "SharedUserSetPwd", new ShareLoginSendCodeCallback(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			AnalyticsHelper.reportException(activity, e);
		}
	}
}
