/*
 * Asks for the login password. The next button triggers verifyLoginPwd, which sends that password
 * together with the account id from the intent to the verify-login action. VerifyLoginPwdCallback
 * then handles the response.
 */
package com.pay.balance.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.pay.CaBaseActivity;
import com.pay.balance.net.ApiConfig;
import com.pay.balance.net.RequestController;
import com.pay.balance.ui.ToastHelper;
import com.pay.cashierlib.flow.ResourceHelper;

public class NaFindPwdActivity extends CaBaseActivity {

    private EditText pwdEdit;
    private Button nextButton;
    
    /**
     * Stays empty when the activity starts without extras; otherwise it takes the Key_Account
     * value, which is null when that key is missing.
     */
    private String accountId = "";
    
    final void verifyLoginPwd() {
        JSONObject params = new JSONObject();
        String loginPwd = this.pwdEdit.getText().toString();
        // An empty field stops here with a toast, so no request goes out; input of only spaces is
        // not treated as empty.
        if ("".equals(loginPwd)) {
            ToastHelper.showToast(this.context, "请输入登录密码");
            return;
        }
        params.put("account_id", this.accountId);
        params.put("login_pwd", loginPwd);
        RequestController.startRequest(this.context, params.toJSONString(),
                ApiConfig.verifyLoginPwdAction, new VerifyLoginPwdCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(ResourceHelper.getResId(this, "layout", "na_find_pay_pwd_activity"));
        titleBar.setTitle("找回支付密码");
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            this.accountId = bundle.getString("Key_Account");
        }
        pwdEdit = (EditText)findViewById(ResourceHelper.getResId(this, "id", "na_find_pay_pwd_input_pwd_et"));
        nextButton = (Button)findViewById(ResourceHelper.getResId(this, "id", "na_find_pay_pwd_next_step_btn"));
        nextButton.setOnClickListener(new PwdNextClickListener(this));
    }
}
