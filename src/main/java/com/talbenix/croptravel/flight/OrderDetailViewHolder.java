package com.talbenix.croptravel.flight;

import android.widget.TextView;

/**
 * Holds the text views of one order detail entry, tied to the owning activity.
 */
class OrderDetailViewHolder {

	final OrderDetailActivity activity;

	TextView titleView;
	TextView dateView;
	TextView timeView;
	TextView countView;
	TextView priceView;
	TextView statusView;

	OrderDetailViewHolder(OrderDetailActivity activity){
		this.activity = activity;
	}
	
}
