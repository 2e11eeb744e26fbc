package com.talbenix.croptravel.util.adapter;

import android.widget.TextView;

/**
 * 火车订单列表
 */
class RailwayOrderViewHolder {
	/**
	 * Cached views of one order row, kept as the row tag.
	 */
	TextView	orderDate;			//订单日期
	TextView    startStation;		//始发站
	TextView 	endStation;			//目的站
	TextView 	trainId;			//列车ID
	TextView    departureDate;		//乘车日期
	TextView 	passengerName;		//乘车人姓名
	TextView 	orderStatusText;	//订单状态

}
