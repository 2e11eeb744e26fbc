/*
 * Order entry page with flight, hotel and railway order rows; tapping the flight or railway row
 * opens that order list. setContentView runs once in onCreate. initViews runs in every onResume,
 * so the title, the title-bar buttons and the listeners are applied again each time the page comes
 * to the front.
 */
package com.talbenix.croptravel.flight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.railway.RailwayOrderListActivity;
import com.talbenix.croptravel.uas.UasTracker;
import com.talbenix.croptravel.util.UserPrefs;

/**
 * 我的订单
 */
public class MyOrdersActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout flightLayout, hotelLayout, railwayLayout;

	/**
	 * 
	 * 初始化控件
	 */
	private void initViews() {
		setTitleRes(R.string.order_list_title);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// An extra "type" of 1 hides the title bar's left button. Missing extras or any other
			// value leave the button as it is.
			int type = extras.getInt("type");
			if (type == 1) {
				titleBar.setLeftBtnUnVisible();
			}
		}
		// 如果已登录，隐藏注册,消息按钮
		if (UserPrefs.isLoggedIn(activity)) {
			titleBar.setRightButtonVivible(false);
			titleBar.setLoginVisible(false);
		}

		flightLayout = (RelativeLayout) findViewById(R.id.order_ll_flight);
		hotelLayout = (RelativeLayout) findViewById(R.id.order_ll_hotel);
		railwayLayout = (RelativeLayout) findViewById(R.id.order_ll_railway);

		flightLayout.setOnClickListener(this);
		hotelLayout.setOnClickListener(this);
		railwayLayout.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_orders);
	}

	@Override
	protected void onResume() {
		super.onResume();
		initViews();
	}

	@Override
	public void onClick(View v) {
		// The flight row opens FlightOrderListActivity with an explicit Intent after an analytics
		// event. The railway row goes through the base class's openActivity.
		switch (v.getId()) {
		case R.id.order_ll_flight:
			UasTracker.track(activity, "1801", null);
			Intent gotoOrderListActivity = new Intent(activity, FlightOrderListActivity.class);
			startActivity(gotoOrderListActivity);
			break;
		case R.id.order_ll_railway:
			openActivity(RailwayOrderListActivity.class);
			break;
		default:
			break;
		}
	}

}
