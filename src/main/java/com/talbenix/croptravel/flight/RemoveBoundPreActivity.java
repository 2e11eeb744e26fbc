/*
 * Shows the logged-in user's payment-phone binding status and leads on to the bind or unbind
 * screen. onCreate wires the views, then calls checkBindState. That method either sends a user who
 * is not logged in to the user center and closes, or sends IsBindPhone with the user name and
 * device identifiers. showBindState fills the account, agent account and status text from a
 * response object and stores bindState and alipayAccount, which the button later forwards to
 * RemoveBoundActivity.
 */
package com.talbenix.croptravel.flight;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talbenix.croptravel.R;

import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.util.DeviceInfoUtil;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.AppConfig;
import com.alibaba.fastjson.JSONObject;

public class RemoveBoundPreActivity extends BaseActivity implements View.OnClickListener {

	
	private Button removeButton;
	private TextView accountText;
	private TextView dkAccountText;
	private TextView infoText;
	/**
	 * 绑定状态
	 * */
	private int bindState;
	private  String alipayAccount;
	/**
	 * 显示各个状态
	 * */
	void showBindState(JSONObject requesParams){
		accountText.setText("您的账户：" + AppConfig.getUserName(activity));
		// Read from the AlipyAccount key, spelled as it stands; a missing value leaves the
		// agent-account text unchanged.
		alipayAccount = requesParams.getString("AlipyAccount");
		if (alipayAccount != null) {
			String dkAccount = StringUtils.formatAccount(alipayAccount);
			dkAccountText.setText(dkAccount);
		}
		bindState = requesParams.getIntValue("IsBind");
		switch (bindState) {
		case 0: 
			titleBar.setTitle("绑定支付手机");
			SpannableString sp = new SpannableString("绑定信息：您尚未绑定手机！");
			// Colours characters 5 to 13 of the 13-character string, which is everything after the
			// full-width colon at index 4.
			sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.home_order_clicked)),
                    5, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			infoText.setText(sp);
			removeButton.setText(R.string.bound_do_bound);
			break;
		case 1:
		case 2: 
			titleBar.setTitle("解除手机绑定");
			SpannableString sp1 = new SpannableString("绑定信息：已绑定手机");
			// The same split applies to this 10-character text: characters 5 to 10 follow the
			// colon and are drawn in a literal ARGB colour instead of a colour resource.
			sp1.setSpan(new ForegroundColorSpan(0xFF66CC00),
                    5, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			infoText.setText(sp1);
			removeButton.setText(R.string.bound_rebound);
			break; 
		default:
			break;
		}
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		// A single-space title is shown until the bind-state response sets the real title.
		titleBar.setTitle(" ");
		removeButton = (Button) findViewById(R.id.remove_bound_do);
		accountText = (TextView) findViewById(R.id.remove_bound_account);
		dkAccountText = (TextView) findViewById(R.id.remove_bound_dkaccount);
		infoText = (TextView) findViewById(R.id.remove_bound_info);
		removeButton.setOnClickListener(this);
	}
	
	/**
	 * 检查绑定状态
	 */
	private void checkBindState() {
		// 是否登录，没登录跳转登录
		if (!AppConfig.isUserLogin(activity)) {
			ToastUtils.showToastMessage(activity, "解绑手机需登录才可操作！");
			openActivity(UserCenterActivity.class);
			// Finishing and returning here skips the device query below and takes this screen off
			// the back stack after the login screen opens.
			finish();
			return;
		}
		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		String phonenum = tm.getLine1Number();
		String phoneNo = phonenum == null ? "" : phonenum;
		String imei = DeviceInfoUtil.getUniqueId();
		// Drops the first character of the unique id, the same way RemoveBoundActivity builds
		// IMEINo.
		String imeiStr = imei.substring(1);
		String imeno = imeiStr == null ? "" : imeiStr;
		String imsi = tm.getSubscriberId();
		String imsino = imsi == null ? "" : imsi;
		JSONObject requesParams = new JSONObject();
		requesParams.put("UserName", AppConfig.getUserName(activity));
		requesParams.put("IMEINo", imeno);
		requesParams.put("IMSINo", imsino);
		requesParams.put("Phone", phoneNo);
		NetRequestManager.sendRequest(activity, requesParams.toJSONString(), "IsBindPhone", new RemoveBoundPreCallback(this));
	}
 
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.remove_bound_do: 	
			Bundle bundle = new Bundle();
			// RemoveBoundActivity reads these extras under the same keys, iBoundState and
			// AgentAccount.
			bundle.putInt("iBoundState", bindState);
			bundle.putString("AgentAccount", alipayAccount);
			if(0==bindState){
				
			}else if(1==bindState){
				
			}else if(2==bindState){
				
			}
			openActivityWithBundle(RemoveBoundActivity.class, bundle);
			// Because this screen is closed, back from the next screen does not return here.
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_romove_bound_pre);
		initViews();
		checkBindState();
	}
}
