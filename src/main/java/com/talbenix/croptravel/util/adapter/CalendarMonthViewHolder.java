/*
 * Holds the title view and day grid of one month item, plus the adapter that created it.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.GridView;
import android.widget.TextView;

class CalendarMonthViewHolder {
	final CalendarMonthAdapter adapter;
	TextView titleView;
	GridView gridView;
	
	CalendarMonthViewHolder(CalendarMonthAdapter adapter){
		this.adapter = adapter;
	}
}
