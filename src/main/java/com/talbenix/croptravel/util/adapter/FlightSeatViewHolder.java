/*
 * Caches the five TextViews of one seat row so FlightSeatAdapter looks them up once per inflated
 * view, and keeps a reference to that adapter.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.TextView;

/**
 * 舱位列表的Item视图
 */
public class FlightSeatViewHolder {
	final FlightSeatAdapter adapter;

	public FlightSeatViewHolder(FlightSeatAdapter adapter) {
		this.adapter = adapter;
	}

	TextView actualPrice;

	TextView shippingSpace;
	TextView shippingSpace2;

	TextView discountPrice;

	TextView remainNumber;
}
