/*
 * Holder for the order detail text views that show the takeoff and arrival place and time, a time
 * and a flight.
 */
package com.talbenix.croptravel.flight;

import android.widget.TextView;

class OrderDetailViewHolder {

	final OrderDetailActivity activity;

	TextView takeoffPlaceText;
	TextView takeoffTimeText;
	TextView arrPlaceText;
	TextView arrTimeText;
	TextView timeText;
	TextView flightText;

	OrderDetailViewHolder(OrderDetailActivity activity){
		this.activity = activity;
	}
	
}
