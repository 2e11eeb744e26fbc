/*
 * Collects the SMS verification code for the registration step and checks it with the server. The
 * phone number comes from the RegisterParam in the launching intent. The re-get button sends
 * ReqSmsCode for that number. The next button is enabled only while the field holds text, and it
 * sends NewCheckSmsVerify with the trimmed code. Each request's reply goes to its own callback
 * object, which is given this activity.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.param.RegisterParam;
import com.talbenix.croptravel.view.CutdownButton;

import org.json.JSONException;
import org.json.JSONObject;

import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;

public class RegisterPwdActivity extends BaseActivity implements
		TextWatcher,View.OnClickListener {
	
	// 短信验证码输入框
	private EditText pwdEditText;
	// 重新获取验证码按钮
	CutdownButton regetButton;
	// 下一步按钮
	private Button nextButton; 
	
	/**
	 * Read from the "mRegisterParam" extra. It stays null when the intent has no extras, and
	 * requestSmsCode then sends nothing.
	 */
	RegisterParam registerParam = null;
	
	/**
	 * Compared with the raw field text when next is tapped; a match shows the input prompt instead
	 * of sending a check request.
	 */
	String verifyCode = "";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_pwd);
		setLoginVisible(false);
		initViews();
	}
	
	private void initViews() {
		setTitleRes(R.string.register); 
		Bundle mBundle = getIntent().getExtras();
		if(mBundle !=null){
			registerParam = (RegisterParam) mBundle.getSerializable("mRegisterParam");
		}
		pwdEditText = (EditText) findViewById(R.id.pwd_et);
		pwdEditText.addTextChangedListener(this);

		// 初始化重获验证码
		regetButton = ((CutdownButton) this.findViewById(R.id.reget_btn));
		regetButton.setOnClickListener(this);
		
		// 初始化注册按钮
		nextButton = (Button) this.findViewById(R.id.btn_next);
		// Starts disabled because the field starts empty; onTextChanged enables it once a
		// character is typed.
		nextButton.setEnabled(false);
		nextButton.setOnClickListener(this);
	} 

	/**
	 * 请求短信验证码
	 */
	private void requestSmsCode() {
		try {
			if(registerParam!= null){
				JSONObject jsonObj = new JSONObject();
				jsonObj.put("UName", registerParam.uTel);
				jsonObj.put("UType", 0);
				NetRequestManager.sendRequest(activity, jsonObj.toString(), "ReqSmsCode",
						new RegisterPwdVerifyCallback(this));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AnalyticsHelper.reportException(activity, e);
		}
	}

	/**
	 * 核对短信验证
	 */
	private void checkSmsVerify(String uVerify) {
		try { 
			JSONObject jsonObj = new JSONObject();
			// registerParam is not null-checked here. If it is null, the exception lands in the
			// catch below, which catches every Exception and reports it instead of letting it
			// propagate.
			jsonObj.put("UName", registerParam.uTel);
			jsonObj.put("UVerify", uVerify);

			// The callback receives the submitted code as well as the activity.
			NetRequestManager.sendRequest(activity, jsonObj.toString(), "NewCheckSmsVerify",
                    new RegisterPwdRegisterCallback(this,uVerify));
		} catch (Exception e) {
			e.printStackTrace();
			AnalyticsHelper.reportException(activity, e);
		}
	}


	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Any text, even spaces alone, enables the button; the length and trim checks happen in
		// onClick.
		if(s.length()>0) { 
			nextButton.setEnabled(true); 
		}else{
			nextButton.setEnabled(false); 
		}
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

 
	@Override
	public boolean onKeyDown(int keyCoder, KeyEvent event) {
		// Only logs back presses; the key still goes to the superclass, so the normal back
		// handling runs.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			if(event.getAction() == KeyEvent.ACTION_DOWN) { 
				AppLog.logInfoTagged("HY", "onKeyCodeBack"); 
			}
		}
		return super.onKeyDown(keyCoder, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) { 
		case R.id.btn_next:
			String insertCode = pwdEditText.getText().toString();
			// Accepts 4 to 6 characters after trimming. For example, " 12345 " passes and is sent
			// as "12345", while "123" or an all-space entry shows the input prompt.
			if (StringUtils.isEmpty(insertCode)
					|| StringUtils.isEmpty(insertCode.trim())
					|| insertCode.trim().length() < 4
					|| insertCode.trim().length() > 6) {
				ToastUtils.show(activity,
						R.string.input_sms_code);
				return;
			}
			if(insertCode.equals(verifyCode)){
				ToastUtils.show(activity,
						R.string.input_sms_code);
			}else{
				checkSmsVerify(insertCode.trim());
			}
			break;
		case R.id.reget_btn:
			requestSmsCode();
			break; 
		}
	}

	@Override
	public void leftBtnClick() {
		super.leftBtnClick();
		AppLog.logInfoTagged("HY", "leftBtnClick");
	}
}
