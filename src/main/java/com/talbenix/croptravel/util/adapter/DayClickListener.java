/*
 * Receives the code of a calendar cell that accepted a click.
 */
package com.talbenix.croptravel.util.adapter;

public interface DayClickListener {
	void onDayClick(int day);
}
