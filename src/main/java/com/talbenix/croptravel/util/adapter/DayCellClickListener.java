/*
 * Forwards clicks on one calendar cell, with its current day code, to the adapter's
 * DayClickListener.
 */
package com.talbenix.croptravel.util.adapter;

import android.view.View;

class DayCellClickListener implements View.OnClickListener {
	private int dayValue;
	final CalendarRowAdapter adapter;
	
	DayCellClickListener(CalendarRowAdapter adapter){
		this.adapter = adapter;
	}
	
	public void setDayValue(int value) {
		this.dayValue = value;
	}	

	@Override
	public void onClick(View v) {
		// Only positive days, -4 and codes below -100 are clickable; for example -1, -2 and -50
		// are ignored.
		if(dayValue > 0 || dayValue == -4 || dayValue < -100) {
			adapter.dayClickListener.onDayClick(dayValue);
		}
	}
}
