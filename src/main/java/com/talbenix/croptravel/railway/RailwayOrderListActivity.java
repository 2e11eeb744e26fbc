/*
 * Switches between two order tabs by swapping a new RailwayOrderListFragment into one container.
 * orderType remembers the tab on screen, so tapping it again does nothing. onCreate starts on type
 * 0.
 */
package com.talbenix.croptravel.railway;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.flight.BaseActivity;

/**
 * 火车票订单：两个标签，未支付（RailwayOrderListFragment type 0）和全部订单（type 1），
 * 各由一个 RailwayOrderListFragment 列出。
 */
public class RailwayOrderListActivity extends BaseActivity implements View.OnClickListener {

	private TextView nonPayTab;
	private TextView allTab;
	/** 当前标签的订单类型 */
	int orderType = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_railway_order_list);
		setTitleRes(R.string.railway_order_list_title);
		nonPayTab = (TextView) findViewById(R.id.railway_order_list_tab_nonpay);
		allTab = (TextView) findViewById(R.id.railway_order_list_tab_all);
		nonPayTab.setOnClickListener(this);
		allTab.setOnClickListener(this);
		showOrders(0);
	}

	/** 换到 type 的标签并列出它的订单 */
	void showOrders(int type) {
		// orderType starts at -1, so the first call from onCreate always gets past this check.
		if (type == orderType) {
			return;
		}
		orderType = type;
		nonPayTab.setSelected(type == 0);
		// Any type other than 0 selects the all-orders tab.
		allTab.setSelected(type != 0);
		// replace removes the previous fragment, so each switch builds a fresh list instead of
		// reusing the old one.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.railway_order_list_container, RailwayOrderListFragment.newInstance(type))
				.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.railway_order_list_tab_nonpay:
			showOrders(0);
			break;
		case R.id.railway_order_list_tab_all:
			showOrders(1);
			break;
		default:
			break;
		}
	}
}
