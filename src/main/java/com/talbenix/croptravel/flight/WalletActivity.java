/*
 * Wallet screen with three tappable rows that onCreate wires to this activity's onClick. The
 * withholding-setting row runs checkPhoneBinding. That method needs a logged-in user, collects the
 * SIM phone number, device id and IMSI, and sends them with the user name as an "IsBindPhone"
 * request. WalletBindCallback, built with this activity, handles the reply asynchronously. The
 * bank card row opens BankCardActivity.
 */
package com.talbenix.croptravel.flight;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.DeviceInfoUtil;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

public class WalletActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout couponsLayout, dkSettingLayout, bankCardLayout;

	/**
	 * 查询手机是否已绑定
	 */
	private void checkPhoneBinding() {
		// Without a login there is no user name to send, so the user is told, sent to
		// UserCenterActivity and this screen is finished; the return keeps the request from going
		// out.
		if (!AppConfig.isLogin(context)) {
			ToastUtils.show(context, "解绑手机需登录才可操作！");
			openActivity(UserCenterActivity.class);
			finish();
			return;
		}

		// Each identifier falls back to "" when the system returns null, so the request always
		// carries all four keys.
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String mPhone = tm.getLine1Number();
		String phone = mPhone == null ? "" : mPhone;
		mPhone = DeviceInfoUtil.getUniqueId().substring(1);// 获取手机ID，截取掉首字母
		String imei = mPhone == null ? "" : mPhone;
		mPhone = tm.getSubscriberId();
		String imsi = mPhone == null ? "" : mPhone;// 获取IMSI

		// The keys UserName, IMEINo, IMSINo and Phone are the field names the "IsBindPhone" call
		// receives.
		JSONObject requestParams = new JSONObject();
		requestParams.put("UserName", AppConfig.getUserName(context));
		requestParams.put("IMEINo", imei);
		requestParams.put("IMSINo", imsi);
		requestParams.put("Phone", phone);

		NetRequestManager.sendRequest(context, requestParams.toJSONString(),
				"IsBindPhone", new WalletBindCallback(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById lookups below, which would otherwise
		// return null.
		setContentView(R.layout.activity_wallet);
		setTitleRes(R.string.wallet_title);

		couponsLayout = (RelativeLayout) findViewById(R.id.wallet_layout_mycoupons);
		couponsLayout.setOnClickListener(this);
		dkSettingLayout = (RelativeLayout) findViewById(R.id.wallet_dk_setting);
		dkSettingLayout.setOnClickListener(this);
		bankCardLayout = (RelativeLayout) findViewById(R.id.wallet_bank_card);
		bankCardLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; a view id with no case falls through and nothing
		// happens.
		switch (v.getId()) {
		case R.id.wallet_dk_setting:
			checkPhoneBinding();
			break;
		case R.id.wallet_bank_card:
			openActivity(BankCardActivity.class);
			break;
		}
	}
}
