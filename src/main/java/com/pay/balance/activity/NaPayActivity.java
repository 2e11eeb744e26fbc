/*
 * Runs a balance payment. onCreate binds the views, then parsePayParams checks the intent extras
 * and asks the server for the order's pay info, closing the screen on bad input. The get-code row
 * requests an SMS code for the phone field. submitPay checks the code and password format before
 * sending them with the trade number, pid and sign to the pay action. The handler, timer and
 * countdown task are built with this activity for the resend countdown.
 */
package com.pay.balance.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pay.CaBaseActivity;
import com.pay.balance.component.NaKeyBoardView;
import com.pay.balance.net.ApiConfig;
import com.pay.balance.net.RequestController;
import com.pay.balance.ui.ToastHelper;
import com.pay.cashierlib.flow.ResourceHelper;

import java.util.Timer;

public class NaPayActivity extends CaBaseActivity {

    TextView getCodeText;
    LinearLayout getCodeLayout;
    private EditText getCodeEdit;
    Button payButton;
    NaKeyBoardView keyBoard;
    EditText payPwdEdit;
    Timer countdownTimer;
    PayCountdownTask countdownTask;
    View maskView;
    String phone;
    /**
     * Seconds left on the resend countdown, starting at 60; package-visible to the task and
     * handler built with this activity.
     */
    int countdownSeconds = 60;
    TextView phoneText;
    TextView tradePriceText;
    TextView balanceText;
    /**
     * The intent extras; parsePayParams rejects a null value, and submitPay later reads pid and
     * sign from it again.
     */
    private Bundle payParams;
    private String payId;
    FrameLayout payLayout;
    @SuppressLint("HandlerLeak")
    Handler handler = new CountdownHandler(this);

    private void bindViews() {
        getCodeText = (TextView) findViewById(ResourceHelper.getResId(
                this, "id", "na_pay_get_code_tv"));
        getCodeEdit = (EditText) findViewById(ResourceHelper
                .getResId(this, "id", "na_pay_get_code_et"));
        payButton = (Button) findViewById(ResourceHelper.getResId(this, "id",
                "na_pay_btn"));
        payButton.setOnClickListener(new PayClickListener(this));
        getCodeLayout = (LinearLayout) findViewById(ResourceHelper.getResId(
                this, "id", "na_pay_get_code_layout"));
        getCodeLayout.setOnClickListener(new PayGetCodeClickListener(this));
        payPwdEdit = (EditText) findViewById(ResourceHelper.getResId(this, "id",
                "na_pay_pwd_tv"));
        payPwdEdit.setOnTouchListener(new PayPwdEditTouchListener(this));
        keyBoard = (NaKeyBoardView) findViewById(ResourceHelper.getResId(this,
                "id", "na_pay_key_board"));
        maskView = findViewById(ResourceHelper.getResId(this, "id",
                "na_pay_mask_view"));
        maskView.setOnClickListener(new MaskClickListener(this));
        countdownTimer = new Timer();
        countdownTask = new PayCountdownTask(this);
        phoneText = (TextView) findViewById(ResourceHelper.getResId(
                this, "id", "na_pay_phone_tv"));
        tradePriceText = (TextView) findViewById(ResourceHelper.getResId(
                this, "id", "na_pay_trade_price_tv"));
        balanceText = (TextView) findViewById(ResourceHelper.getResId(
                this, "id", "na_pay_balance_tv"));
        payLayout = (FrameLayout) findViewById(ResourceHelper.getResId(this, "id",
                "na_pay_layout"));
        // The payment form starts invisible; this class itself never sets it visible.
        this.payLayout.setVisibility(View.INVISIBLE);
    }
    
    private void parsePayParams() {
        // No extras means no order to pay: the user is told, and the activity finishes before any
        // request.
        if (payParams == null) {
        	ToastHelper.showToast(context, "必须传入支付参数");
            finish();
            return;
        }
        payId = payParams.getString("payId");
        String sign = payParams.getString("sign");
        String mchId = payParams.getString("pid");
        // Each failed check finishes the activity without a request; finish only schedules
        // closing, so onDestroy still runs later and relies on the timer that bindViews created.
        if ("".equals(payId)) {
        	ToastHelper.showToast(context, "pay_id错误");
            finish();
        } else if ("".equals(mchId)) {
        	ToastHelper.showToast(context, "pid错误");
            finish();
        } else {
            JSONObject params = new JSONObject();
            params.put("pay_id", payId);
            params.put("sign", sign);
            params.put("pid", mchId);
            // pay_id, sign and pid are forwarded as received; PayRequestCallback gets this
            // activity to act on the order info.
            RequestController.startRequest(this.context, params.toJSONString(),
                    ApiConfig.getOrderIdPayInfoAction, new PayRequestCallback(this));
        }
    }
    
    final void submitPay() {
        String code = getCodeEdit.getText().toString();
        String payPwd = payPwdEdit.getText().toString();
        // Both checks must pass: exactly six digits for the code, then 6 to 16 letters or digits
        // for the password; "ab12cd" passes, "ab12!" fails.
        if (!code.matches("[0-9]{6}")) {
        	ToastHelper.showToast(context, "验证码错误");
        } else if (!payPwd.matches("[0-9a-zA-Z]{6,16}")) {
        	ToastHelper.showToast(context, "密码格式错误");
        } else {
            JSONObject params = new JSONObject();
            params.put("sms_code", code);
            params.put("account_pay_pwd", payPwd);
            // trade_no carries payId from the extras, while pid and sign are read from the bundle
            // again rather than from cached fields.
            params.put("trade_no", payId);
            params.put("phone_no", phone);
            params.put("pid", payParams.getString("pid"));
            params.put("sign", payParams.getString("sign"));
            RequestController.startRequest(this.context, params.toJSONString(),
                    ApiConfig.sendPayRequestAction, new SubmitPayCallback(this));
        }
    }
    
    final void requestSmsCode() {
        JSONObject params = new JSONObject();
        params.put("phone_no", phone);
        params.put("busi_type", Integer.valueOf(1));
        RequestController.startRequest(this.context, params.toJSONString(),
                ApiConfig.getSmsCodeInfoAction, new PaySmsCodeCallback(this));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getResId(this, "layout", "na_pay_activity"));
        titleBar.setTitle("余额支付");
        bindViews();
        // bindViews must run before parsePayParams, which may finish the activity, because
        // onDestroy cancels countdownTimer and the timer has to exist by then.
        payParams = getIntent().getExtras();
        parsePayParams();
    }

    @Override
    protected void onDestroy() {
        countdownTimer.cancel();
        super.onDestroy();
    }
}
