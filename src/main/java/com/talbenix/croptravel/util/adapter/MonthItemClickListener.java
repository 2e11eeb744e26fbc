/*
 * Turns a tap in one month's grid into the Day at that cell and hands it to the owning adapter's
 * dayClickListener.
 */
package com.talbenix.croptravel.util.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.talbenix.croptravel.model.Day;

class MonthItemClickListener implements AdapterView.OnItemClickListener {
    final CalendarMonthAdapter owner;

    public MonthItemClickListener(CalendarMonthAdapter adapter, int position) {
        owner = adapter;
        monthIndex = position;
    }

    private int monthIndex;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The grid position indexes the same list the day adapter shows, so it maps directly onto
		// the Day. No flag is checked here, so taps on flag 1 days also reach the listener.
		owner.dayClickListener.onDaySelected(owner.months.get(monthIndex).get(position));
	}

}
