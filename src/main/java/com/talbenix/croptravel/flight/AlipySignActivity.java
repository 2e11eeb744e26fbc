/*
 * Collects an agent-payment account and password for an order and sends them with device
 * identifiers to the server. onCreate reads the order number, pay type, account and amount from
 * the Intent extras into the form and a DkParam, and wires the pay button and the underlined
 * find-password link to their listeners; submitSign then completes the DkParam and sends it.
 */
package com.talbenix.croptravel.flight;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.model.param.DkParam;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.DeviceInfoUtil;
import com.talbenix.croptravel.util.crypt.Md5Util;
import com.talbenix.croptravel.view.ClearableEditText;

import com.alibaba.fastjson.JSON;

public class AlipySignActivity extends BaseActivity {
	private EditText accountInput;
	private ClearableEditText passwordInput;
	private TextView payTypeText;
	private TextView findPwdText;
	private EditText moneyInput;
	private Button payButton;
	/**
	 * Request body shared by onCreate, which sets order number and pay type, and submitSign, which
	 * adds credentials and device data.
	 */
	private DkParam dkParam;

	final void submitSign() {
		String pwd;
		String account;
		pwd = passwordInput.getText().toString().trim();
		// Passwords shorter than six characters after trimming stop here with a toast, and nothing
		// is sent.
		if (pwd.length() < 6) {
			DialogUtils.showToastMessage(activity, "密码6位以上");
		} else {
			// Only the MD5 hash of the password goes into the request.
			pwd = Md5Util.md5(pwd);
			account = accountInput.getText().toString().replace(" ", "");
			dkParam.Acount = account;
			dkParam.Password = pwd;
			// Each telephony value falls back to an empty string when the call returns null, so
			// these fields go out as empty strings rather than null.
			TelephonyManager phoneMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String num = phoneMgr.getLine1Number();
			if (num == null) {
				num = "";
			}
			dkParam.TelNo = num;
			num = phoneMgr.getSubscriberId();
			if (num == null) {
				num = "";
			}
			dkParam.IMSINo = num;

			// The SIM serial number is stored in the IMEINo field.
			num = phoneMgr.getSimSerialNumber();
			if (num == null) {
				num = "";
			}
			dkParam.IMEINo = num;
			// IMEINoNEW gets the device unique id without its first character.
			num = DeviceInfoUtil.getUniqueId();
			num = num.substring(1);
			if (num == null) {
				num = "";
			}
			dkParam.IMEINoNEW = num;
			// The whole DkParam is sent as JSON, and the reply goes to AlipySignCallback.
			NetRequestManager.sendRequest(this, JSON.toJSONString(dkParam), "AgentPay",
					new AlipySignCallback(this));
		}
	}

	final void openFindPwdPage() {
		Bundle data = new Bundle();
		// Passes the literal "userName" under "user_acconunt" and the typed account under
		// "mDKAccount" to FindDKPwdActivity.
		data.putString("user_acconunt", "userName");
		data.putString("mDKAccount", accountInput.getText().toString());
		openActivityWithBundle(FindDKPwdActivity.class, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alipy_sign);
		payTypeText = (TextView) findViewById(R.id.pay_sign_type);
		dkParam = new DkParam();
		Bundle bundle = getIntent().getExtras();
		dkParam.OrderNo = bundle.getString("OrderNo");
		int payType = bundle.getInt("payType");
		dkParam.PayType = payType;
		// Pay types 5 and 6 each set the title and a right-hand icon, other types keep the
		// layout's defaults; bounds are set because setCompoundDrawables draws nothing without
		// them.
		if (payType == 5) {
			titleBar.setTitle("支付宝代扣");
			Drawable pay = getResources().getDrawable(R.drawable.alipy_dk);
			pay.setBounds(0, 0, pay.getMinimumWidth(), pay.getMinimumHeight());
			payTypeText.setCompoundDrawables(null, null, pay, null);
		} else if (payType == 6) {
			titleBar.setTitle("财付通代扣");
			Drawable pay = getResources().getDrawable(R.drawable.tencent_dk);
			pay.setBounds(0, 0, pay.getMinimumWidth(), pay.getMinimumHeight());
			payTypeText.setCompoundDrawables(null, null, pay, null);
		}
		accountInput = (EditText) findViewById(R.id.pay_sign_account_input);
		passwordInput = (ClearableEditText) findViewById(R.id.pay_sign_pwd_input);
		// The account is pre-filled from the "AgentAccount" extra; onCreate needs the extras
		// bundle to be present.
		accountInput.setText(getIntent().getExtras().getString("AgentAccount"));
		payButton = (Button) findViewById(R.id.alipy_pay_btn);
		payButton.setOnClickListener(new AlipySignClickListener(this));
		moneyInput = (EditText) findViewById(R.id.pay_sign_money);
		moneyInput.setText(bundle.getString("ActualPayMoney"));
		findPwdText = (TextView) findViewById(R.id.pay_sign_findback_pwd);
		findPwdText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		findPwdText.setOnClickListener(new AlipySignCancelClickListener(this));
	}
}
