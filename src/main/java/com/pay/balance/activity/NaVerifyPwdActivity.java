/*
 * Balance-payment password screen that reads a PayParams from the model extra and shows its
 * amount. On verify it checks the password format, stores the password on the model and posts the
 * whole model as JSON to the password-verify action. Success opens the payment-success screen with
 * the amount, sets RESULT_OK and finishes; failure toasts the error.
 */
package com.pay.balance.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pay.CaBaseActivity;
import com.pay.balance.component.NaKeyBoardView;
import com.pay.balance.net.ApiConfig;
import com.pay.balance.net.PayCallback;
import com.pay.balance.net.PayResult;
import com.pay.balance.net.RequestController;
import com.pay.cashierlib.flow.ResourceHelper;
import com.pay.cashierlib.flow.ToastUtils;
import com.pay.cashierlib.flow.UiUtils;
import com.pay.cashierlib.model.PayParams;

/**
 * 校验密码
 */
public class NaVerifyPwdActivity extends CaBaseActivity{
	PayParams model;
	private TextView	tradePriceText;
	private Button verifyButton;
	EditText pwdEdit;
	NaKeyBoardView keyBoard;
	View maskView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getResId(this, "layout", "na_verify_pwd_activity"));
		titleBar.setTitle("余额支付");
		// getIntent().getExtras() must be non-null and hold model; initViews reads model.amount
		// right after.
		model = (PayParams) (getIntent().getExtras().getSerializable("model"));
		initViews();
	}
	
	private void initViews(){
		verifyButton = (Button) findViewById(ResourceHelper.getResId(this, "id", "na_verify_pwd_btn"));
		verifyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				verifyPassword();
			}
		});
		pwdEdit = (EditText) findViewById(ResourceHelper.getResId(this, "id", "na_verify_pwd_pwd_tv"));
		pwdEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				keyBoard.show(NaVerifyPwdActivity.this, pwdEdit, pwdEdit.getText().toString(), maskView);
				return false;
			}
		});
		// Assigned after pwdEdit's touch listener is created; that listener reads keyBoard and
		// maskView only on touch, once both are set.
		keyBoard = (NaKeyBoardView) findViewById(ResourceHelper.getResId(this, "id", "na_verify_pwd_key_board"));
		maskView = findViewById(ResourceHelper.getResId(this, "id", "na_verify_pwd_mask_view"));
		// The empty listener makes the mask consume taps so they do nothing.
		maskView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
		tradePriceText = (TextView) findViewById(ResourceHelper.getResId(this, "id", "na_verify_pwd_trade_price_tv"));
		// The amount is turned into text by string concatenation before UiUtils.trimTrailingZeros
		// formats it.
		tradePriceText.setText("￥"+UiUtils.trimTrailingZeros(model.amount+""));
	}
	
	// ★★★★★ 输入密码付款逻辑处理 ★★★★★ //
	private String password;
	final void verifyPassword(){
		password = pwdEdit.getText().toString();
		// The whole string must be 6 to 16 ASCII letters or digits: "abc12" is too short,
		// "abc_123" has a disallowed character, and "abc123" passes.
		if(!password.matches("[0-9a-zA-Z]{6,16}")){
			ToastUtils.showShortToast(activity, "密码格式错误");
		}else{
			// The password has to be set on the model before JSON.toJSONString(model) builds the request
			// parameters from it.
			model.accountPayPassword = password;
			RequestController.startRequest(activity, JSON.toJSONString(model),ApiConfig.pwdVerifyKey, new PayCallback() {
				@Override
				public void onSuccess(String result) {
					// Each outcome cancels all requests first. On success the result screen gets
					// the amount, and RESULT_OK is set before finishing so the caller receives it.
					RequestController.cancelAll();
					Intent intent = new Intent(activity,NaPaySuccessActivity.class);
					intent.putExtra("amount", model.amount);
					startActivityForResult(intent, 0);
					setResult(RESULT_OK);
					finish();
				}
				
				@Override
				public void onResult(PayResult result) {
					RequestController.cancelAll();
					ToastUtils.showShortToast(activity, result.errMsg);
				}
				
				@Override
				public void onDialog(Dialog dialog) {
					RequestController.showLoading("");
				}
			});
		}
	}
}
