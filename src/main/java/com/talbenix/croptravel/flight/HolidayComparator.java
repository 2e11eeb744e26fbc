/*
 * Comparator that orders holidays by their date field's natural ordering, for sorting holiday
 * lists.
 */
package com.talbenix.croptravel.flight;

import com.talbenix.croptravel.model.Holiday;

import java.util.Comparator;

class HolidayComparator
  implements Comparator<Holiday>
{
  final CalendarSelectActivity activity;

  HolidayComparator(CalendarSelectActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Neither date may be null, or compareTo on it throws a NullPointerException.
   */
  public int compareByDate(Holiday holiday1, Holiday holiday2)
  {
    return holiday1.date.compareTo(holiday2.date);
  }

  @Override
  public int compare(Holiday holiday1, Holiday holiday2)
  {
    return compareByDate(holiday1, holiday2);
  }
}
