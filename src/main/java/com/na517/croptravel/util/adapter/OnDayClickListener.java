package com.na517.croptravel.util.adapter;

import com.na517.croptravel.model.Day;

/**
 * Receives the Day of a tapped calendar cell.
 */
public interface OnDayClickListener {
	public void onDaySelected(Day day);
}
