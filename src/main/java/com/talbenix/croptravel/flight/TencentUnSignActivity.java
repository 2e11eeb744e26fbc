/*
 * Shows the agent account passed in the intent extras on an untitled screen with close and sign
 * controls. Their listeners are separate classes that hold this activity. querySignStatus is
 * package-visible and sends the pay type and account as a "QueryIsSign" request whose result goes
 * to TencentUnSignCallback.
 */
package com.talbenix.croptravel.flight;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.R;

public class TencentUnSignActivity extends Activity {
	private Button signButton;
	private ImageView closeButton;
	private TextView uidText;
	Bundle extras;
	
	/**
	 * 通过网络接口查询账号是否已签约
	 */
	final void querySignStatus(){
		JSONObject requestParams = new JSONObject();
		requestParams.put("PayType", extras.getInt("payType"));
		requestParams.put("Acount", extras.getString("AgentAccount"));
		NetRequestManager.sendRequest(this, requestParams.toJSONString(), 
				"QueryIsSign", new TencentUnSignCallback(this));
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tencent_unsign);
        
        // Extras must be present, because both the account text below and querySignStatus read
        // from them.
        extras = getIntent().getExtras();
        signButton = (Button) findViewById(R.id.tencent_pay_set);
        closeButton = (ImageView) findViewById(R.id.tencent_close);
        uidText = (TextView) findViewById(R.id.tencent_uid);
        uidText.setText(extras.getString("AgentAccount"));
        closeButton.setOnClickListener(new TencentUnSignCloseListener(this));
        signButton.setOnClickListener(new TencentUnSignSubmitListener(this));
    }

}
