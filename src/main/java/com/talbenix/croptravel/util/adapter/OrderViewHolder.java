/*
 * Caches the nine text views of a flight order row for OrderListAdapter; they are filled once on
 * inflation and reused from the row's tag.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.TextView;

/** 缓存viewHolder */
class OrderViewHolder {
	TextView dateTimeText;
	TextView offPlaceText;// 出发城市
	TextView offTimeText;// 出发时间
	TextView passengersText;// 乘机人
	TextView flightNumText;// 航班号
	TextView arrivePlaceText;// 到达城市
	TextView arriveTimeText;// 到达时间
	TextView pnrText;// PNR编码
	TextView statusText;// 订单状态
	final OrderListAdapter adapter;

	OrderViewHolder(OrderListAdapter adapter) {
		this.adapter = adapter;
	}
}
