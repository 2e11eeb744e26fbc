/*
 * Holds the text views of one flight list row and a fixed reference to the FlightListAdapter that
 * created it.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.TextView;

/**
 * 航班列表的Item视图
 */
class FlightListViewHolder {
	/**
	 * Set once through the constructor and never changed.
	 */
	final FlightListAdapter adapter;

	FlightListViewHolder(FlightListAdapter adapter) {
		this.adapter = adapter;
	}

	TextView departureTime;
	TextView departureAirport;
	TextView arrivalTime;
	TextView arrivalAirport;
	TextView discountPrice;
	TextView discountPrice2;
	TextView actualPrice;
	TextView favorablePrice;
	TextView sellCompany;
	TextView flightType;
}
