/*
 * Asks the user to confirm an agent payment account that arrives in the launching intent's extras
 * under "AgentAccount" and "payType". The right button forwards the same extras to the signing
 * screen for that pay type and closes this one. The error button sends a "DeleteAgentInfo" request
 * and leaves the outcome to SureAccountDeleteCallback. extras is set in onCreate and read on both
 * click paths.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.R;

public class SureAccountActivity extends BaseActivity implements View.OnClickListener {

    private TextView infoTextView, tipTextView;
    private Button rightButton, errorButton;
    /**
     * Taken from the launching intent; every read below assumes it is non-null.
     */
    Bundle extras;

    // payType：5 为支付宝，6 为财付通
    private void openSignActivity() {
        // A payType other than 5 or 6 opens no screen, but finish still runs, so the user simply
        // leaves.
        if (extras.getInt("payType") == 5) {
            openActivity(WebSignActivity.class, extras);
        } else if (extras.getInt("payType") == 6) {
            openActivity(TencentUnSignActivity.class, extras);
        }
        finish();
    }

    /**
     * 删除错误的代理公司账号
     */
    private void deleteAgentInfo() {
        JSONObject requestParams = new JSONObject();
        // "Acount" is the key spelling this request sends; renaming it changes what the server
        // receives.
        requestParams.put("Acount", extras.getString("AgentAccount"));
        requestParams.put("PayType", extras.getInt("payType"));
        // This activity stays open while the request runs; the next step is up to the callback.
        NetRequestManager.sendRequest(context, requestParams.toJSONString(), "DeleteAgentInfo",
                new SureAccountDeleteCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_right_btn:
                openSignActivity();
                break;
            case R.id.account_error_btn:
                deleteAgentInfo();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_account);
        titleBar.setTitle("账号确认");
        extras = getIntent().getExtras();

        infoTextView = (TextView) findViewById(R.id.sure_account_info_tv);
        tipTextView = (TextView) findViewById(R.id.sure_account_tip_tv);
        rightButton = (Button) findViewById(R.id.account_right_btn);
        errorButton = (Button) findViewById(R.id.account_error_btn);
        rightButton.setOnClickListener(this);
        errorButton.setOnClickListener(this);

        // The tip resource is filled by String.format with the channel name. For any other payType
        // the tip text is left unchanged.
        String tip = getResources().getString(R.string.sure_account_tip_tv);
        if (extras.getInt("payType") == 5) {
            tipTextView.setText(String.format(tip, "支付宝"));
        } else if (extras.getInt("payType") == 6) {
            tipTextView.setText(String.format(tip, "财付通"));
        }
        infoTextView.setText(extras.getString("AgentAccount"));
    }
}
