/*
 * Checks the date helpers of the search screens. These are the time of day filters, the month
 * grids of the booking calendar, the arrival date, and conversions between date formats. The
 * calendar test uses the real current date and computes its expected cells from Calendar. It
 * therefore checks positions and flags relative to today rather than fixed days. In the grids,
 * flag 0 is a blank padding cell, 1 is a day that cannot be picked and 2 is a day that can.
 */
package com.talbenix.croptravel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;

import com.talbenix.croptravel.model.Day;

/** The date rules of the search screens: time-of-day filters, the bookable calendar, arrival dates. */
public class DateUtilTest {

	@Test
	public void timeFiltersIncludeTheStartHourAndExcludeTheEndHour() {
		// The start hour is inside the range and the end hour is outside: 06:00 is in [6, 12),
		// 12:00 is not, and 12:59 is still in [12, 13).
		assertTrue(DateUtil.isTimeInRange("06:00", 6, 12));
		assertFalse(DateUtil.isTimeInRange("12:00", 6, 12));
		assertTrue(DateUtil.isTimeInRange("12:59", 12, 13));
		// An end hour of 24 covers the last hour of the day.
		assertTrue(DateUtil.isTimeInRange("23:55", 19, 24));
		assertFalse(DateUtil.isTimeInRange("05:59", 6, 12));
	}

	@Test
	public void calendarMonthPadsTheFirstWeekAndOffersOnlyTheBookableDays() {
		Calendar today = Calendar.getInstance();
		ArrayList<Day> days = DateUtil.getMonthDays(today, null);
		Calendar first = (Calendar) today.clone();
		first.set(Calendar.DAY_OF_MONTH, 1);
		// Calendar counts Sunday as 1, so a month that starts on a Wednesday (4) has 3 blank cells
		// before day 1.
		int blanks = first.get(Calendar.DAY_OF_WEEK) - 1;
		for (int i = 0; i < blanks; i++) {
			assertEquals(0, days.get(i).flag);
		}
		// Today's cell comes after the blanks: with 3 blanks, day 10 sits at index 12.
		int todayIndex = blanks + today.get(Calendar.DAY_OF_MONTH) - 1;
		assertEquals(today.get(Calendar.DAY_OF_MONTH), days.get(todayIndex).day);
		assertEquals(today.get(Calendar.MONTH) + 1, days.get(todayIndex).month);
		assertEquals(2, days.get(todayIndex).flag);
		if (todayIndex > blanks) {
			assertEquals(1, days.get(todayIndex - 1).flag); // yesterday cannot be picked
		}

		Calendar last = Calendar.getInstance();
		// The last bookable day is today plus BOOKABLE_DAYS - 1, and it lies in the last of the
		// getMonthCount() months the calendar shows.
		last.add(Calendar.DAY_OF_MONTH, DateUtil.BOOKABLE_DAYS - 1);
		Calendar month = Calendar.getInstance();
		month.add(Calendar.MONTH, DateUtil.getMonthCount() - 1);
		ArrayList<Day> lastMonth = DateUtil.getMonthDays(month, null);
		int pad = 0;
		// The padding of that month is counted from its flag 0 cells rather than worked out again
		// from Calendar.
		while (lastMonth.get(pad).flag == 0) {
			pad++;
		}
		int lastIndex = pad + last.get(Calendar.DAY_OF_MONTH) - 1;
		assertEquals(2, lastMonth.get(lastIndex).flag);
		// The day after the last bookable day cannot be picked, unless the bookable days end on
		// the month's last day.
		if (lastIndex + 1 < lastMonth.size()) {
			assertEquals(1, lastMonth.get(lastIndex + 1).flag);
		}
	}

	@Test
	public void arrivalDateAddsTheTripDaysAcrossMonthAndYearEnds() {
		// Days are added across the year end and the end of a non-leap February, and adding 0 days
		// keeps the date.
		assertEquals("2027-01-01", DateUtil.getArrivalDate("2026-12-31", 1));
		assertEquals("2026-03-01", DateUtil.getArrivalDate("2026-02-28", 1));
		assertEquals("2026-12-15", DateUtil.getArrivalDate("2026-12-15", 0));
	}

	@Test
	public void formatsConvertAndBadInputIsKept() {
		assertEquals("2026年12月15日08:05", DateUtil.convertFormat("yyyy-MM-dd HH:mm", "yyyy年MM月dd日HH:mm", "2026-12-15 08:05"));
		// A null source pattern still reads the date and time text; text that does not parse comes
		// back unchanged.
		assertEquals("08:05", DateUtil.format(null, "HH:mm", "2026-12-15 08:05"));
		assertEquals("not a date", DateUtil.convertFormat(null, "HH:mm", "not a date"));
		assertNull(DateUtil.parseDate("15/12/2026", "yyyy-MM-dd"));
		// 125 minutes is 2 hours and 5 minutes.
		assertEquals("2小时5分", DateUtil.formatDuration(125));
		assertEquals("星期二", DateUtil.getWeekDay("2026-12-15"));
	}
}
