/*
 * Shows the wallet screen with three rows, and this activity listens for clicks on all of them.
 * The bank-card row opens card management, and the withholding-setting row starts a bound-phone
 * check that needs the user to be logged in. When logged in, the check reads the SIM line number,
 * device id and subscriber id. It puts them with the user name into an "IsBindPhone" request, and
 * the reply is handled by IsBindPhoneCallback, which holds this activity.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.api.ApiClient;
import com.talbenix.croptravel.util.PhoneUtil;
import com.talbenix.croptravel.util.ToastUtil;
import com.talbenix.croptravel.util.UserPrefs;
import com.alibaba.fastjson.JSONObject;

/**
 * 我的钱包。
 */
public class WalletActivity extends BaseActivity implements View.OnClickListener {
	
	private RelativeLayout myCouponsLayout; // 我的代金券
	private RelativeLayout dkSettingLayout; // 代扣安全设置
	private RelativeLayout bankCardLayout;  // 储蓄卡管理
	/**
	 * 从服务器端查询用户所绑定的手机， 与客户端IMEI、IMSI和SIM卡所在手机进行对比。
	 */
	private void queryBindPhone () {
		
		// 登录状态下才可以绑定，没有登录则需要登录
		if ( !UserPrefs.isLogin(activity) ) {
			// Calling finish after opening the user centre removes this screen, so Back from login
			// does not return to the wallet.
			ToastUtil.showToast(activity, "解绑手机需登录才可操作！");
			openActivity(UserCenterActivity.class);
			finish();
			return;
		}
		
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		String lineNumber = tm.getLine1Number(); // sim卡手机号码
		// Each null identifier becomes an empty string, so all four request keys always carry a
		// string value.
		String tempLineNumber = lineNumber==null? "" : lineNumber;
		
		String deviceId = PhoneUtil.getDeviceId(); // 手机 IMEI可能是NULL；
		String tempDeviceId = deviceId==null ? "" : deviceId.substring(1);
		
		String subscriberId = tm.getSubscriberId();
		String tempSubscriberId = subscriberId==null ? "" : subscriberId;
		
		JSONObject params = new JSONObject();
		params.put("UserName", UserPrefs.getUserName(activity)); // 用户名
		params.put("IMEINo", tempDeviceId); // IMEINO
		params.put("IMSINo", tempSubscriberId); // IMSI
		params.put("Phone", tempLineNumber); // Phone
		
		// The request does not block, and nothing here waits for it; whatever follows depends on
		// IsBindPhoneCallback.
		ApiClient.request(activity, params.toJSONString(), "IsBindPhone", new IsBindPhoneCallback(this));
	}

	@Override
	public void onClick(View v) {
		
		// Dispatch is by view id. The coupons row has a listener but no case here, so its clicks
		// fall through to default and do nothing.
		switch (v.getId()) {
		
		case R.id.wallet_dk_setting:
			queryBindPhone();
			break;
		case R.id.wallet_bank_card:
			openActivity(BankCardActivity.class);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet);
		setTitleRes(R.string.wallet_title);
		
		// Each row registers this activity as its click listener, so every tap goes through
		// onClick.
		myCouponsLayout = (RelativeLayout) findViewById(R.id.wallet_layout_mycoupons);
		myCouponsLayout.setOnClickListener(this);
		
		dkSettingLayout = (RelativeLayout) findViewById(R.id.wallet_dk_setting);
		dkSettingLayout.setOnClickListener(this);
		
		bankCardLayout = (RelativeLayout) findViewById(R.id.wallet_bank_card);
		bankCardLayout.setOnClickListener(this);
	}
}
