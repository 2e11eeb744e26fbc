/*
 * Order entry page with flight, hotel and railway rows; tapping the flight or railway row opens
 * that order list. The layout is set once in onCreate, and initViews runs on every resume, so the
 * title bar's buttons reflect the current login state each time the page returns.
 */
package com.talbenix.croptravel.flight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.talbenix.croptravel.railway.RailwayOrderListActivity;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.uas.AnalyticsHelper;

/**
 * 我的订单页面
 */
public class MyOrdersActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout flightOrderLayout;// 机票订单布局
	private RelativeLayout hotelOrderLayout;// 酒店订单布局
	private RelativeLayout railwayOrderLayout;// 火车订单布局

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_my_orders);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-run on each resume, so logging in elsewhere updates the title bar when the user comes
		// back.
		initViews();
	}

	private void initViews() {
		setTitleRes(R.string.order_list_title);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// An extra "type" of 1 hides the left button. Missing extras or any other value leave
			// it as it is.
			int type = bundle.getInt("type");
			if (type == 1) {
				titleBar.setLeftBtnUnVisible();
			}
		}

		// Once logged in, the right button and login entry are hidden.
		if (AppConfig.isUserLogin(context)) {
			titleBar.setRightButtonVivible(false);
			titleBar.setLoginVisible(false);
		}

		flightOrderLayout = (RelativeLayout) findViewById(R.id.order_ll_flight);
		hotelOrderLayout = (RelativeLayout) findViewById(R.id.order_ll_hotel);
		railwayOrderLayout = (RelativeLayout) findViewById(R.id.order_ll_railway);

		flightOrderLayout.setOnClickListener(this);
		hotelOrderLayout.setOnClickListener(this);
		railwayOrderLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Flight orders open FlightOrderListActivity with an explicit Intent after an analytics
		// event. Railway orders go through the base class's openActivity.
		switch (v.getId()) {
		case R.id.order_ll_flight:// 机票订单
			AnalyticsHelper.reportEvent(context, "1801", null);
			Intent intent = new Intent(context, FlightOrderListActivity.class);
			startActivity(intent);
			break;
		case R.id.order_ll_railway:// 火车订单
			openActivity(RailwayOrderListActivity.class);
			break;
		default:
			break;
		}
	}
}
