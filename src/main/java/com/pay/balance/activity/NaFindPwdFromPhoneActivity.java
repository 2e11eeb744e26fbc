/*
 * Checks that the user holds a phone number by sending an SMS code to it. onCreate reads phoneNo
 * from the extras and shows it masked. It wires the resend row to requestSmsCode and the next
 * button to verifySmsCode, which checks the code format before sending phone and code to the
 * verify action. A timer, a countdown task, a 60-second counter and a handler are set up for the
 * resend countdown and torn down in onDestroy.
 */
package com.pay.balance.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pay.CaBaseActivity;
import com.pay.balance.net.ApiConfig;
import com.pay.balance.net.RequestController;
import com.pay.balance.ui.ToastHelper;
import com.pay.cashierlib.flow.ResourceHelper;

import java.util.Timer;

public class NaFindPwdFromPhoneActivity extends CaBaseActivity {
    
    private Button nextButton;
    LinearLayout getCodeLayout;
    TextView maskedPhoneText;
    private TextView phoneValueText;
    private EditText codeEdit;
    private String phoneNo;
    Timer countdownTimer;
    CountdownTask countdownTask;
    /**
     * Remaining countdown seconds, starting at 60; package-visible for the task and handler built
     * with this activity.
     */
    int countdownSeconds = 60;
    @SuppressLint("HandlerLeak")
    Handler handler = new FindPwdCountdownHandler(this);
    
    final void requestSmsCode() {
        JSONObject params = new JSONObject();
        // Sent as a JSON number, unlike the string form used in NaBindPwdInfoActivity.
        params.put("busi_type", Integer.valueOf(4));
        params.put("phone_no", this.phoneNo);
        RequestController.startRequest(this.context, params.toJSONString(),
                ApiConfig.getSmsCodeInfoAction, new PayCallbackAdapter(this));
    }
    
    final void verifySmsCode() {
        String smsCode = this.codeEdit.getText().toString();
        // Exactly six ASCII digits are required; anything else, an empty field included, is
        // toasted and no request is sent.
        if (!smsCode.matches("[0-9]{6}")) {
            ToastHelper.showToast(this.context, "验证码不正确");
        } else {
            JSONObject params = new JSONObject();
            params.put("phone_no", this.phoneNo);
            params.put("sms_code", smsCode);
            RequestController.startRequest(this.context, params.toJSONString(), ApiConfig.verifyPhoneCodeAction,
                    new FindPwdCallback(this));
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(ResourceHelper.getResId(this, "layout", "na_find_pwd_from_phone_activity"));
        titleBar.setTitle("找回支付密码");
        maskedPhoneText = (TextView)findViewById(ResourceHelper.getResId(this, "id", "na_find_pwd_from_phone_tv"));
        nextButton = (Button)findViewById(ResourceHelper.getResId(this, 
                "id", "na_find_pwd_from_phone_next_step_btn"));
        nextButton.setOnClickListener(new FindPwdNextClickListener(this));
        getCodeLayout = (LinearLayout)findViewById(ResourceHelper.getResId(
                this, "id", "na_find_pwd_get_code_layout"));
        getCodeLayout.setOnClickListener(new ResendCodeClickListener(this));
        phoneValueText = (TextView)findViewById(ResourceHelper.getResId(this, "id", "na_find_pwd_from_phone_value_et"));
        Bundle bundle = this.getIntent().getExtras();
        // Requires extras carrying phoneNo with at least seven characters, since the next line
        // dereferences it and takes characters 3 to 6.
        phoneNo = bundle.getString("phoneNo");
        // hide the middle digits of the phone number
        phoneValueText.setText(phoneNo.replace(phoneNo.substring(3, 7), "****"));
        codeEdit = (EditText)findViewById(ResourceHelper.getResId(
                this, "id", "na_find_pwd_from_phone_code_et"));
        countdownTimer = new Timer();
        countdownTask = new CountdownTask(this);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The task is cancelled before the timer; Timer.cancel and TimerTask.cancel have no effect
        // beyond returning when nothing was scheduled.
        if (countdownTask != null) {
            countdownTask.cancel();
        }
        countdownTimer.cancel();
    }
}
