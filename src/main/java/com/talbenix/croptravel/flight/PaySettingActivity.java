/*
 * Shows a payment security settings menu of three rows, each opening its own screen. onCreate
 * looks up the rows and makes this activity their click listener. onClick then dispatches on the
 * view id. The screen keeps no state beyond the three view references.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.talbenix.croptravel.R;

/**
 * 支付宝安全支付设置
 */
public class PaySettingActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout bindLayout, pwdUpdateLayout, findPwdLayout;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_setting);

		titleBar.setTitle("支付宝安全支付设置");

        bindLayout = (RelativeLayout) findViewById(R.id.pay_setting_bind);
        pwdUpdateLayout = (RelativeLayout) findViewById(R.id.pay_setting_pwd_update);
        findPwdLayout = (RelativeLayout) findViewById(R.id.pay_setting_find_pwd);

        bindLayout.setOnClickListener(this);
        pwdUpdateLayout.setOnClickListener(this);
        findPwdLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Ids other than the three rows are ignored, and this screen stays open under each one it
		// launches.
		switch (v.getId()) {
            case R.id.pay_setting_bind:
                openActivity(RemoveBoundPreActivity.class);
                break;
            case R.id.pay_setting_pwd_update:
                openActivity(UpdateDkPayPwdActivity.class);
                break;
            case R.id.pay_setting_find_pwd:
                openActivity(FindDKPwdActivity.class);
                break;
			default:
				break;
		}
	}
}
