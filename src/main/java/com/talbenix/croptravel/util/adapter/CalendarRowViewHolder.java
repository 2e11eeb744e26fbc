/*
 * Caches one calendar row's title view plus seven day cells and their click listeners, one per
 * weekday.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.TextView;

class CalendarRowViewHolder {
	final CalendarRowAdapter adapter;
	TextView titleView;
	TextView[] dayViews;
	DayCellClickListener[] dayHandlers;
	
	public CalendarRowViewHolder(CalendarRowAdapter adapter) {
		this.adapter = adapter;
		dayViews = new TextView[7];
		dayHandlers = new DayCellClickListener[7];
	}
	
}
