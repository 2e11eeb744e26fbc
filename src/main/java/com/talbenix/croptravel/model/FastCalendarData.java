/*
 * Plain month descriptor for a calendar grid; today starts at 1 and the other fields start at 0.
 */
package com.talbenix.croptravel.model;

public class FastCalendarData {

    public int year;
    /** 月 */
    public int month;
    /** 日 */
    public int today = 1;
    /** 当前的月份最大天数 */
    public int maxday;
    /** 当前月份，第一天为星期几 **/
    public int firstDayOfWeek;

}
