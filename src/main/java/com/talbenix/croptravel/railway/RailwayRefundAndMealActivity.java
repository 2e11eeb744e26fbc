/*
 * Static text page: onCreate only sets the layout and title, reads no extras and sets no
 * listeners.
 */
package com.talbenix.croptravel.railway;

import android.os.Bundle;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.flight.BaseActivity;

/**
 * 退改签说明及餐饮服务（填写订单页打开的说明页）
 */
public class RailwayRefundAndMealActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_railway_refund_and_meal);
		setTitleRes(R.string.railway_refund_meal_title);
	}
}
