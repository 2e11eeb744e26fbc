/*
 * Shows a static service-notes page. onCreate sets the layout and title and hands this activity to
 * a FinishClickListener on the finish button; nothing else is read or kept.
 */
package com.talbenix.croptravel.railway;

import android.os.Bundle;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.flight.BaseActivity;

/**
 * 服务说明（填写订单页打开的说明页），“知道了”按钮（FinishClickListener）关闭本页。
 */
public class InsuranceThatActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insurance_that);
		setTitleRes(R.string.railway_insurance_that_title);
		findViewById(R.id.insurance_that_finish_btn).setOnClickListener(new FinishClickListener(this));
	}
}
