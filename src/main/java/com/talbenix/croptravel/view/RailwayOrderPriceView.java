/*
 * Price bar built from railway_order_price_view that shows the total price and the passenger
 * count. It forwards taps on the price area and on the create button to a single
 * CreatOrderClickListener. Only the price area flips detailShown, and every tap reports the
 * current value along with the tapped view.
 */
package com.talbenix.croptravel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbenix.croptravel.R;

/**
 * 火车票下单页底部的价格栏: 总价、人数和提交订单按钮
 */
public class RailwayOrderPriceView extends LinearLayout implements View.OnClickListener {

	/**
	 * 价格栏和提交按钮的点击回调; isContinue为价格明细当前是否展开
	 */
	public interface CreatOrderClickListener {
		void onBtnClick(View view, boolean isContinue);
	}

	private TextView payPriceText;
	private TextView personSumText;
	private CreatOrderClickListener mPayClickListener;
	private boolean detailShown = false;

	public RailwayOrderPriceView(Context context) {
		super(context);
		init(context);
	}

	public RailwayOrderPriceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// With attach set to true, the inflated views become children of this LinearLayout, so
		// findViewById can reach them at once.
		LayoutInflater.from(context).inflate(R.layout.railway_order_price_view, this, true);
		payPriceText = (TextView) findViewById(R.id.railway_order_view_price_tv);
		personSumText = (TextView) findViewById(R.id.railway_order_view_person_tv);
		findViewById(R.id.railway_order_view_price_lay).setOnClickListener(this);
		findViewById(R.id.railway_order_view_create_btn).setOnClickListener(this);
	}

	public void setmPayClickListener(CreatOrderClickListener listener) {
		mPayClickListener = listener;
	}

	public void setPayPrice(String price) {
		payPriceText.setText(price);
	}

	public void setPersonSum(int count) {
		// A count of 3 is shown as "3人".
		personSumText.setText(count + "人");
	}

	@Override
	public void onClick(View v) {
		// The toggle happens even without a listener, so the state can drift from what any
		// listener has seen. A button tap sends the unchanged value.
		if (v.getId() == R.id.railway_order_view_price_lay) {
			detailShown = !detailShown;
		}
		if (mPayClickListener != null) {
			mPayClickListener.onBtnClick(v, detailShown);
		}
	}
}
