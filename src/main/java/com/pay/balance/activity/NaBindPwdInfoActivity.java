/*
 * Collects a phone number, an SMS code and a pay password entered twice, in order to bind a
 * payment password. The get-code row asks for an SMS code through a static package-level helper.
 * submitBindPwd validates the inputs locally and only when every check passes sends password, code
 * and phone to the bind action. onCreate wires the listeners, a custom key board with a mask view,
 * and a countdown timer and task; onDestroy cancels that timer.
 */
package com.pay.balance.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class NaBindPwdInfoActivity extends CaBaseActivity {
    
    LinearLayout getCodeLayout;
    private Button submitButton;
    private TextView selectText;
    TextView getCodeText;
    Timer countdownTimer;
    BindCountdownTask countdownTask;
    View maskView;
    NaKeyBoardView keyBoard;
    EditText phoneEdit;
    private EditText verifyCodeEdit;
    EditText payPwdEdit;
    EditText confirmPwdEdit;
    /**
     * Seconds left before a new code may be requested, starting at 60; package-visible so the
     * countdown task and handler, both built with this activity, can read and change it.
     */
    int countdownSeconds = 60;
    @SuppressLint("HandlerLeak")
    Handler handler = new BindCountdownHandler(this);

    private void requestSmsCode(String phone) {
        JSONObject params = new JSONObject();
        params.put("phone_no", phone);
        // busi_type is sent here as the JSON string "2", while the other activities in this
        // package send it as a JSON number.
        params.put("busi_type", "2");
        RequestController.startRequest(this.context, params.toJSONString(),
                ApiConfig.getSmsCodeInfoAction, new RequestSmsCodeCallback(this));
    }

    /**
     * Package-level static entry point, so classes that only hold this activity, such as its
     * listeners, can reach the private request method.
     */
    static void requestSmsCodeFor(NaBindPwdInfoActivity activity, String phone) {
        activity.requestSmsCode(phone);
    }
    
    final void submitBindPwd() {
        try {
            String payPwd = this.payPwdEdit.getText().toString();
            String confirmPwd = this.confirmPwdEdit.getText().toString();
            String authCode = this.verifyCodeEdit.getText().toString();
            // Checks run in a fixed order and only the first failure is toasted: mismatch, code
            // format, length, then character mix. Example: "abc12" typed twice with code "123456"
            // passes the first two and stops at the length check.
            if (!confirmPwd.equals(payPwd)) {
                ToastHelper.showToast(this.context, "两次密码输入不一致！");
            } else if (!authCode.matches("[0-9]{6}")) {
            	ToastHelper.showToast(this.context, "验证码错误！");
            } else if (confirmPwd.length() < 6) {
            	ToastHelper.showToast(this.context, "密码必须6位到16位！");
            } else if (confirmPwd.matches("[0-9]{6,}") || confirmPwd.matches("[a-zA-Z]{6,}")) {
            	ToastHelper.showToast(this.context, "密码必须由数字和字母组成！");
            } else {
                JSONObject params = new JSONObject();
                params.put("account_pay_pwd", payPwd);
                params.put("sms_code", authCode);
                params.put("phone_no", this.phoneEdit.getText().toString());
                RequestController.startRequest(this.context, params.toJSONString(),
                        ApiConfig.bindAccountInfoAction, new SubmitBindPwdCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(ResourceHelper.getResId(this, "layout", "na_bind_pwd_info_activity"));
        titleBar.setTitle("安全管理");
        getCodeLayout = (LinearLayout)findViewById(ResourceHelper.getResId(
                this, "id", "na_bind_pwd_get_code_layout"));
        submitButton = (Button)findViewById(ResourceHelper.getResId(this, "id", "na_bind_pwd_submit_setting_btn"));
        getCodeLayout.setOnClickListener(new GetCodeClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
        getCodeText = (TextView)findViewById(ResourceHelper.getResId(this, "id", "na_bind_pwd_get_code_tv"));
        selectText = (TextView)findViewById(ResourceHelper.getResId(this, "id", "na_bind_pwd_select_tv"));
        selectText.setOnClickListener(new SelectClickListener(this));
        payPwdEdit = (EditText)findViewById(ResourceHelper.getResId(this, "id", "na_bind_pwd_pay_pwd_value_et"));
        confirmPwdEdit = (EditText)findViewById(ResourceHelper.getResId(this, "id", "na_bind_pwd_resure_pay_pwd_value_et"));
        payPwdEdit.setOnTouchListener(new PayPwdTouchListener(this));
        confirmPwdEdit.setOnTouchListener(new ConfirmPwdTouchListener(this));
        keyBoard = (NaKeyBoardView)findViewById(ResourceHelper.getResId(this, "id", "na_bind_pwd_key_board"));
        maskView = findViewById(ResourceHelper.getResId(this, "id", "na_bind_pwd_mask_view"));
        phoneEdit = (EditText)findViewById(ResourceHelper.getResId(this, "id", "na_bind_pwd_phone_value_et"));
        verifyCodeEdit = (EditText)findViewById(ResourceHelper.getResId(this, "id", "na_bind_pwd_verify_code_value_et"));
        // The timer and task are created here but not scheduled; a TimerTask can be scheduled only
        // once, so a restart needs a new task instance.
        countdownTimer = new Timer();
        countdownTask = new BindCountdownTask(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops any scheduled countdown runs, so they do not keep touching
        // this activity after it is destroyed.
        countdownTimer.cancel();
        super.onDestroy();
    }
}
