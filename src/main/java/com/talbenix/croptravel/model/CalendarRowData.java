/*
 * One week row of a calendar, holding seven parallel text and value slots, one per day.
 */
package com.talbenix.croptravel.model;

import android.text.SpannableStringBuilder;

/**
 * 日历行数据
 */
public class CalendarRowData {
    /*** 一周七天的日期文本*/
    public SpannableStringBuilder[] dayText = new SpannableStringBuilder[7];
    /*** 一周七天的日期数值*/
    public int[] dayValue = new int[7];

    /**
     * Fills every text slot with an empty builder so callers can append styled text without null
     * checks; dayValue starts all zero.
     */
    public CalendarRowData() {
        for (int i = 0; i < 7; i++) {
            dayText[i] = new SpannableStringBuilder();
        }
    }

}
