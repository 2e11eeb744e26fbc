/*
 * Turns a click on a calendar day into a year, month and day bundle and passes it to the
 * activity's finishWithDate.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;

import com.talbenix.croptravel.util.adapter.DayClickListener;

class CalendarDayClickHandler
  implements DayClickListener
{
  final CalendarSelectActivity activity;

  CalendarDayClickHandler(CalendarSelectActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onDayClick(int position)
  {
    // position holds the month index times 100 plus the day of month
    int i = position / 100;
    // Example: position 1215 gives list index 12 and day 15. A remainder of 0 or less, as in 300,
    // keeps the activity's previously selected date instead.
    int j = position % 100;
    Bundle bundle = new Bundle();
    if (j <= 0)
    {
      bundle.putInt("year", this.activity.selectedYear);
      bundle.putInt("month", this.activity.selectedMonth);
      bundle.putInt("day", this.activity.selectedDay);
    }
    else
    {
      // Year and month come from the list entry at the index, so the index must be within
      // calendarDataList.
      bundle.putInt("year", this.activity.calendarDataList.get(i).year);
      bundle.putInt("month", this.activity.calendarDataList.get(i).month);
      bundle.putInt("day", j);
    }
    this.activity.finishWithDate(bundle);
  }
}
