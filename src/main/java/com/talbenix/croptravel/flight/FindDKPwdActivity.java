/*
 * Recovers the withholding payment password by checking a code sent by SMS. onCreate sets up the
 * views, asks for the user's bound phone with GetPhone, and registers an SMS receiver. The phone
 * field and checkPhone are package-visible, so they can be filled in and called from outside
 * before the user acts. The send button requests a code and starts a 100-second countdown, and the
 * next button sends the typed code with VerifyCode. The SMS receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.talbenix.croptravel.flight;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.AppConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FindDKPwdActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView phoneText;

	String phone;

	String tag = "FindDKPwdACtivity";

	/**
	 * Handler whose messages are processed by FindPwdMessageHandler, which is given this activity.
	 */
	Handler handler = new FindPwdMessageHandler(this);

	Button sendCodeButton;

	EditText numberEdit;

	private TextView phone2Text;

	private Button nextButton;

	private String maskedPhone;

	/**
	 * Returns the first run of exactly six digits that has no digit on either side. For "code
	 * 123456." it returns "123456". A lone "1234567" gives "", because the lookarounds reject six
	 * digits inside a longer number. Null or empty content also gives "".
	 */
	String extractSmsCode(String content) {
		String code = "";
		if (TextUtils.isEmpty(content)) {
			return code;
		}
		// 取出短信中独立的6位数字
		Pattern pattern = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");
		Matcher matcher = pattern.matcher(content);
		if (matcher.find()) {
			code = matcher.group();
		}
		return code;
	}

	private void initView() {
		titleBar.setTitle("找回代扣密码");
		nextButton = (Button) findViewById(R.id.find_dkpwd_next);
		sendCodeButton = (Button) findViewById(R.id.find_dkpwd_get_number_btn);
		numberEdit = (EditText) findViewById(R.id.find_dkpwd_number);
		phone2Text = (TextView) findViewById(R.id.find_dkpwd_phone_2);
		phoneText = (TextView) findViewById(R.id.find_dkpwd_phone);

		nextButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);

	}

	/**
	 * 申请绑定手机号
	 */
	private void requestPhone() {
		if (!AppConfig.isUserLogin(activity)) {
			ToastUtils.showToastMessage(activity, "找回支付密码需要登录后才可使用！");
			openActivity(UserCenterActivity.class);
		}

		JSONObject params = new JSONObject();
		params.put("UserName", AppConfig.getUserName(activity));
		NetRequestManager.sendRequest(activity, params.toJSONString(), "GetPhone",
				new FindPwdCallback(FindDKPwdActivity.this));
	}

	/**
	 * 检查手机号码
	 */
	final void checkPhone() {
		// With no phone, a two-button dialog offers to call or to close the screen. Otherwise the
		// masked number is shown and kept for the message that sendCode shows.
		if (StringUtils.isEmpty(phone)) {// 没有手机号不能使用找回代扣密码
			DialogUtils.showTwoButtonDialog(activity, R.string.find_dkpwd_no_phone_tip,
					R.string.find_dkpwd_no_phone,
					R.string.find_dkpwd_no_phone_call,
					new DialPhoneListener(FindDKPwdActivity.this),
					R.string.find_dkpwd_no_phone_return, new CloseListener(
							FindDKPwdActivity.this));
		} else {

			maskedPhone = StringUtils.maskPhone(phone);
			phoneText.setText(maskedPhone);

		}
	}

	/**
	 * 申请发送短信验证码
	 */
	private void sendCode() {
		JSONObject params = new JSONObject();
		params.put("Phone", phone);
		params.put("UserName", AppConfig.getUserName(activity));
		params.put("BusiType", "1");
		// The hint uses maskedPhone, which is null until checkPhone has run with a non-empty
		// phone.
		phone2Text.setVisibility(View.VISIBLE);
		phone2Text.setText("已向" + maskedPhone + "发送短信，请在输入框中填写校验码");

		// Counts down for 100 seconds with a tick every second. A new timer is created on each
		// press.
		CodeCountDownTimer timer = new CodeCountDownTimer(
				FindDKPwdActivity.this, 100 * 1000L, 1000L);
		timer.start();

		NetRequestManager.sendRequest(activity, params.toJSONString(), "SendCode",
				new FindPwdResultCallback(FindDKPwdActivity.this));
	}

	/**
	 * 校验短信验证码
	 */
	private void verifyCode() {
		String code = numberEdit.getText().toString();

		// The code is accepted only when its trimmed length is exactly 6. The untrimmed text is
		// what gets sent, so " 123456" passes and is sent with its space.
		if (!StringUtils.isEmpty(code) && !StringUtils.isEmpty(code.trim())
				&& code.trim().length() == 6) {
			JSONObject params = new JSONObject();
			params.put("UserName", AppConfig.getUserName(activity));
			params.put("Code", code);
			params.put("Phone", phone);
			params.put("BusiType", "1");
			NetRequestManager.sendRequest(activity, params.toJSONString(), "VerifyCode",
					new VerifyCallback(FindDKPwdActivity.this));
		} else {
			DialogUtils.showToast(activity, R.string.find_pwd_code);
		}
	}

	/**
	 * 获取短信验证码
	 */
	private void registerSmsReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// Asks to receive the SMS broadcast as early as the system allows, so the code can be read
		// before lower-priority receivers get it.
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(smsReceiver, filter);
	}

	/**
	 * Created when the activity is constructed, so it exists before registerSmsReceiver runs in
	 * onCreate and is the same instance that onDestroy unregisters.
	 */
	BroadcastReceiver smsReceiver = new SmsCodeReceiver(FindDKPwdActivity.this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.find_dkpwd_next:
			verifyCode();
			break;
		case R.id.find_dkpwd_get_number_btn:
			sendCode();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_dkpwd_sms);
		initView();
		requestPhone();
		registerSmsReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(smsReceiver);
	}

}
