/*
 * Plain values for laying out one month; today defaults to 1.
 */
package com.na517.croptravel.model;

public class FastCalendarData
{
  public int firstDayOfWeek;
  public int maxday;
  public int month;
  public int today = 1;
  public int year;
}
