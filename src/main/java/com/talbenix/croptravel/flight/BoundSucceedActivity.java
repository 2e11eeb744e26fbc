/*
 * Success screen shown after a payment phone is bound: it sets the bar title and closes itself
 * when its single button is pressed.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.talbenix.croptravel.R;

/**
 * 绑定支付手机成功
 */
public class BoundSucceedActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bound_succeed);
		titleBar.setTitle("绑定成功");
		Button finishButton = (Button) findViewById(R.id.bound_succeed_btn);
		finishButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
