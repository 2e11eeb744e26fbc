/*
 * Shows the agent account and a tip before the payment agreement is unsigned. The "callbackNum"
 * extra chooses the texts: 1 for password recovery, 2 for an unbind. The confirm button's listener
 * calls next, and the reply goes to a callback holding this activity.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.talbenix.croptravel.R;

import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.util.AppConfig;
import com.alibaba.fastjson.JSONObject;

public class RemoveBoundTipActivity extends BaseActivity {
 
	private TextView tipsAccountText;
    private TextView titleText;
    private TextView tipsText;
    private Button confirmButton;
    Bundle extras;
	private void initViews() {	
		titleText = (TextView) findViewById(R.id.tip_title);
		tipsText = (TextView) findViewById(R.id.tip_tips_3);
		confirmButton = (Button) findViewById(R.id.remove_bound_do);
		extras = getIntent().getExtras();
		// Values other than 1 and 2 keep the layout's own texts; case 2 changes only the title
		// bar.
		switch (extras.getInt("callbackNum")) {
		case 1:
			titleBar.setTitle("找回支付密码");
			titleText.setText("提示");
			tipsText.setText("请在下个页面使用此账户进行签约从而找回密码");
			break;
 
		case 2: 
			titleBar.setTitle("解绑提示"); 
		    break; 
		}
		
		tipsAccountText = (TextView) findViewById(R.id.tips_account);
		// The account is shown exactly as passed, without the formatting the other screens apply.
		tipsAccountText.setText(extras.getString("AgentAccount"));

		confirmButton.setOnClickListener(new RemoveBoundTipNextListener(this));
	}
 
	/**
	 * 点下一步
	 * */
	public void next() { 
		// Sends UnSignAndReturnUrl for PayType "1"; it is called through RemoveBoundTipNextListener.
		JSONObject requesParams = new JSONObject();
		requesParams.put("UserName", AppConfig.getUserName(activity));
		requesParams.put("PayType", "1");
		NetRequestManager.sendRequest(activity,
				requesParams.toJSONString(), "UnSignAndReturnUrl",
				new RemoveBoundTipCallback(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remove_bound_tip);
		initViews();
	}
}
