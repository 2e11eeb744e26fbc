/*
 * Callback that receives the Day behind a tapped calendar cell, registered through
 * CalendarMonthAdapter.setOnDayClickListener.
 */
package com.talbenix.croptravel.util.adapter;

import com.talbenix.croptravel.model.Day;

public interface OnDayClickListener {
	public void onDaySelected(Day day);
}
