/*
 * Caches one calendar cell's layout and day text view, set when CalendarDayAdapter first inflates
 * the cell and read back from the view tag afterwards.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class CalendarDayViewHolder {

    final CalendarDayAdapter owner;

    CalendarDayViewHolder(CalendarDayAdapter adapter) {
        this.owner = adapter;
    }

    LinearLayout cellLayout;
    TextView dayTextView;
}
