/*
 * Groups the text views of the order page's trip block so they travel as one object. Every view
 * field starts null until assigned; the constructor only stores the owning
 * RailwayCreateOrderActivity.
 */
package com.talbenix.croptravel.railway;

import android.widget.TextView;

/**
 * 填写订单页的车次信息：车站、时间、日期、历时，以及两个说明入口（退改签说明及餐饮服务、服务说明）。
 */
class StationViews {
	TextView insuranceNoteTv;
	TextView refundNoteTv;
	TextView startStationTv;
	TextView trainNumberTv;
	TextView endStationTv;
	TextView depTimeTv;
	TextView arrTimeTv;
	TextView depDateTv;
	TextView arrDateTv;
	TextView durationTv;
	final RailwayCreateOrderActivity createOrderActivity;

	StationViews(RailwayCreateOrderActivity createOrderActivity) {
		this.createOrderActivity = createOrderActivity;
	}
}
