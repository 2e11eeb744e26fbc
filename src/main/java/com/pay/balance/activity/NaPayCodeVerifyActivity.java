/*
 * Confirms a balance payment with an SMS code. onCreate takes the payment extras, fills the tip
 * with the masked phone, and at once starts the resend countdown, which also requests a code.
 * submitVerify checks the code format, then sends it with the pay password, trade number, pid and
 * sign, all taken from the extras. onDestroy cancels the timer.
 */
package com.pay.balance.activity;

import android.graphics.Color;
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
import com.pay.cashierlib.flow.ResourceHelper;
import com.pay.cashierlib.flow.ToastUtils;

import java.util.Timer;

public class NaPayCodeVerifyActivity extends CaBaseActivity {

    private TextView tipText;
    private EditText codeEdit;
    LinearLayout getCodeLayout;
    TextView getCodeText;
    private Timer countdownTimer;
    PayVerifyCountdownTask countdownTask;
    int countdownSeconds = 60;
    /**
     * Receives this activity, so it can read and change the package-visible countdown fields.
     */
    Handler handler = new VerifyCountdownHandler(this);
    private Button verifyButton;
    Bundle payParams;
    private String phone;
    
    private void initViews() {
        getCodeText = (TextView) findViewById(ResourceHelper.getResId(this, "id", "na_pay_get_code_tv"));
        codeEdit = (EditText) findViewById(ResourceHelper.getResId(this, "id", "na_pay_get_code_et"));
        verifyButton = (Button) findViewById(ResourceHelper.getResId(this, "id", "na_sms_code_verify_btn"));
        verifyButton.setOnClickListener(new VerifyButtonClickListener(this));
        getCodeLayout = (LinearLayout) findViewById(ResourceHelper.getResId(this, "id", "na_pay_get_code_layout"));
        getCodeLayout.setOnClickListener(new VerifyGetCodeClickListener(this));
        tipText = (TextView) findViewById(ResourceHelper.getResId(this, "id", "na_sms_code_tip"));
        String localString = getResources().getString(ResourceHelper.getResId(this, "string", "na_sms_code_tip"));
        // payParams must already be set, which is why onCreate assigns it before calling
        // initViews; phone_no needs at least seven characters. Example: "13812345678" becomes
        // "138****5678".
        phone = payParams.getString("phone_no");
        String maskPhone = phone.replace(phone.substring(3, 7), "****");
        tipText.setText(String.format(localString, new Object[] { maskPhone }));
        countdownTimer = new Timer();
        countdownTask = new PayVerifyCountdownTask(this);
    }
    
    final void startCountdown() {
        // The code is requested first, then the row is disabled, so a second tap cannot start
        // another request while the countdown runs.
        this.requestSmsCode();
        this.getCodeLayout.setEnabled(false);
        // Resetting to 60 makes each call restart the countdown at full length, so the label first
        // reads "(60)".
        countdownSeconds = 60;
        getCodeText.setText("重获验证码(" + this.countdownSeconds + ")");
        this.getCodeText.setTextColor(Color.GRAY);
        // A TimerTask can be scheduled only once, and scheduling an already scheduled or cancelled
        // task throws IllegalStateException; a new task is made whenever the field has been
        // cleared to null.
        if (this.countdownTask == null) {
            this.countdownTask = new PayVerifyCountdownTask(this);
        }
        // First run after one second, then once every second.
        countdownTimer.schedule(countdownTask, 1000L, 1000L);
    }
    
    final void submitVerify() {
        String code = this.codeEdit.getText().toString();
        if (!code.matches("[0-9]{6}")) {
            ToastUtils.showShortToast(context, "验证码错误");
        } else {
            JSONObject params = new JSONObject();
            params.put("sms_code", code);
            // The pay password is not typed on this screen; it comes from the extras under
            // pay_pwd, as do trade_no, pid and sign.
            params.put("account_pay_pwd", payParams.getString("pay_pwd"));
            params.put("trade_no", payParams.getString("payId"));
            params.put("phone_no", phone);
            params.put("pid", payParams.getString("pid"));
            params.put("sign", payParams.getString("sign"));
            RequestController.startRequest(this.context, params.toJSONString(),
                    ApiConfig.sendPayRequestAction, new VerifySubmitCallback(this));
        }
    }

    private void requestSmsCode() {
        JSONObject params = new JSONObject();
        params.put("phone_no", phone);
        params.put("busi_type", Integer.valueOf(1));
        RequestController.startRequest(this.context, params.toJSONString(),
                ApiConfig.getSmsCodeInfoAction, new VerifySmsCodeCallback(this));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(ResourceHelper.getResId(this, "layout", "na_pay_sms_verify_activity"));
        titleBar.setTitle("余额支付");
        this.payParams = this.getIntent().getExtras();
        initViews();
        this.startCountdown();
    }

    @Override
    protected void onDestroy() {
        // countdownTimer is created only in initViews, so it is still null if that step never
        // completed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

}
