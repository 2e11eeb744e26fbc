/*
 * Lets an agent set a sign password for an account and pay type passed in by the launching intent,
 * and submits it to the "MaintainAgentAcount" service. onCreate fills the account field from the
 * "AgentAccount" extra and reads "payType" to choose an icon beside the pay-type label. The static
 * access$1600 helper forwards a password to submitAgentPassword. That method fills the activity's
 * DkSetParam and sends it as JSON with a SettingPwdRequestCallback.
 */
package com.talbenix.croptravel.flight;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.model.param.DkSetParam;
import com.talbenix.croptravel.util.crypt.Md5Util;
import com.talbenix.croptravel.view.ClearableEditText;

/**
 * 设置密码界面
 */
public class SettingPwdActivity extends BaseActivity {
	ClearableEditText signPwdInput, rePwdInput;
	EditText accountInput;
	private Button submitButton;
	private DkSetParam param;
	private TextView payTypeView;
	int payType;

	/**
	 * A static bridge that lets code outside this class run the private submit method with a given
	 * password.
	 */
	static void access$1600(SettingPwdActivity activity, String pwd) {
		activity.submitAgentPassword(pwd);
	}

	/**
	 * 提交密码
	 */
	private void submitAgentPassword(String pwd) {
		// The account text is trimmed. The password is sent as its MD5 hash, and IsSign is always
		// true.
		param.Acount = accountInput.getText().toString().trim();
		param.PayType = payType;
		param.Password = Md5Util.md5(pwd);
		param.IsSign = true;
		NetRequestManager.sendRequest(this, JSON.toJSONString(param), "MaintainAgentAcount", new SettingPwdRequestCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dk_set_pwd);
		titleBar.setTitle("代扣密码设置");
		// A single param object per screen, overwritten field by field on each submit.
		param = new DkSetParam();

		payTypeView = (TextView) findViewById(R.id.pay_sign_type);
		accountInput = (EditText) findViewById(R.id.set_sign_account_input);
		accountInput.setText(getIntent().getExtras().getString("AgentAccount"));
		signPwdInput = (ClearableEditText) findViewById(R.id.set_sign_pwd_input);
		rePwdInput = (ClearableEditText) findViewById(R.id.set_re_pwd_input);
		submitButton = (Button) findViewById(R.id.set_submit_btn);
		payType = getIntent().getExtras().getInt("payType");
		// Values 5 and 6 each put a different drawable on the right side of the label; any other
		// value leaves the label without an icon.
		if (payType == 5) {
			Drawable drawable = getResources().getDrawable(R.drawable.alipy_dk);
			// setCompoundDrawables draws only within explicit bounds, so the bounds are set to the
			// drawable's minimum size first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			payTypeView.setCompoundDrawables(null, null, drawable, null);
		} else if (payType == 6) {
			Drawable drawable = getResources().getDrawable(R.drawable.tencent_dk);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			payTypeView.setCompoundDrawables(null, null, drawable, null);
		}
		submitButton.setOnClickListener(new SettingPwdConfirmListener(this));
	}

}
