/*
 * Confirmation screen that both password screens open after a successful update; its single button
 * just finishes the activity.
 */
package com.pay.balance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.pay.CaBaseActivity;
import com.pay.cashierlib.flow.ResourceHelper;

/**
 * 设置新密码成功
 */
public class NaSetPwdSuccessActivity extends CaBaseActivity{
	
	private Button successButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getResId(this, "layout", "na_set_pwd_success_activity"));
		titleBar.setTitle("设置支付密码");
		successButton = (Button) findViewById(ResourceHelper.getResId(this, "id", "na_set_pwd_success_btn"));
		successButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
