/*
 * Formats, parses and computes dates for the booking screens, always building a fresh Locale.CHINA
 * SimpleDateFormat per call. Parsing either throws (parse) or returns null (parseDate), and the
 * string converters are built on parseDate, so text they cannot read comes back unchanged. Day
 * arithmetic is measured from today's local midnight. BOOKABLE_DAYS ties getMonthCount and
 * getMonthDays to the same window: today plus the next 179 days.
 */
package com.talbenix.croptravel.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import android.content.Context;

import com.talbenix.croptravel.model.Day;

/**
 * 日期时间的格式化、解析和计算。
 */
public final class DateUtil {

	/** 服务器时间的默认格式 */
	public static final String DEFAULT_DATETIME = "yyyy-MM-dd HH:mm";
	/**
	 * Default output of formatDate(String, String, String) when toPattern is null.
	 */
	public static final String DEFAULT_DATE = "yyyy-MM-dd";
	/** 机票可预订的天数（今天起） */
	public static final int BOOKABLE_DAYS = 180;

	/**
	 * 86,400,000 ms, written with 24L so the product is computed as a long.
	 */
	private static final long DAY_MILLIS = 24L * 3600 * 1000;
	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus 1, because that field runs from 1 (Sunday) to 7
	 * (Saturday).
	 */
	private static final String[] WEEK_DAYS = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	private DateUtil() {
	}

	/**
	 * A new formatter on every call, so no SimpleDateFormat instance is ever shared between
	 * threads. Default leniency applies, so an out-of-range field such as month 13 rolls over
	 * instead of failing.
	 */
	private static SimpleDateFormat sdf(String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA);
	}

	/* ---------------- 解析 ---------------- */

	/** 按格式解析，失败时抛出 ParseException */
	public static Date parse(String value, String pattern) throws ParseException {
		// DateFormat.parse(String) reads from the start of value and ignores trailing text, so
		// "yyyy-MM-dd" also accepts a value that continues with a time.
		return sdf(pattern).parse(value);
	}

	/** 按格式解析，失败时为 null */
	public static Date parseDate(String value, String pattern) {
		// A null value returns null before parse is reached.
		if (value == null) {
			return null;
		}
		try {
			return parse(value, pattern);
		} catch (ParseException e) {
			return null;
		}
	}

	/* ---------------- 格式化 ---------------- */

	public static String formatDate(Date date, String pattern) {
		return sdf(pattern).format(date);
	}

	public static String formatMillis(long millis, String pattern) {
		return formatDate(new Date(millis), pattern);
	}

	public static String formatCalendar(Calendar calendar, String pattern) {
		return formatDate(calendar.getTime(), pattern);
	}

	/** 毫秒时间 → yyyy-MM-dd HH:mm */
	public static String formatDate(long millis) {
		return formatMillis(millis, DEFAULT_DATETIME);
	}

	/** 毫秒时间 → HH:mm */
	public static String formatTime(long millis) {
		return formatMillis(millis, "HH:mm");
	}

	/** 当前时间按格式 */
	public static String formatNow(String pattern) {
		return formatDate(new Date(), pattern);
	}

	public static String currentTime(String pattern) {
		return formatNow(pattern);
	}

	/** 当前时间 yyyy-MM-dd HH:mm:ss */
	public static String currentTime() {
		return formatNow("yyyy-MM-dd HH:mm:ss");
	}

	public static String getCurrentTime() {
		return currentTime();
	}

	/**
	 * 把 value 从 fromPattern 格式改成 toPattern 格式；fromPattern 为 null 时按 yyyy-MM-dd HH:mm 解析。
	 * 解析不了时原样返回。
	 */
	public static String convertFormat(String fromPattern, String toPattern, String value) {
		// A null value, or one that does not fit the pattern, makes date null, so the original
		// text (or null) is returned.
		Date date = parseDate(value, fromPattern == null ? DEFAULT_DATETIME : fromPattern);
		if (date == null) {
			return value;
		}
		return formatDate(date, toPattern);
	}

	public static String format(String fromPattern, String toPattern, String value) {
		return convertFormat(fromPattern, toPattern, value);
	}

	/** 同 convertFormat；toPattern 为 null 时输出 yyyy-MM-dd */
	public static String formatDate(String fromPattern, String toPattern, String value) {
		return convertFormat(fromPattern, toPattern == null ? DEFAULT_DATE : toPattern, value);
	}

	/** yyyy-MM-dd HH:mm → MM月dd日 HH:mm */
	public static String formatDate(String value) {
		return convertFormat(DEFAULT_DATETIME, "MM月dd日 HH:mm", value);
	}

	/** yyyy-MM-dd HH:mm:ss → yyyy-MM-dd HH:mm */
	public static String formatDateTime(String value) {
		return convertFormat("yyyy-MM-dd HH:mm:ss", DEFAULT_DATETIME, value);
	}

	/** 分钟数 → X小时Y分 */
	public static String formatDuration(int minutes) {
		// Example: 135 minutes gives 2 and 15, so "2小时15分"; 45 gives "45分"; 120 gives "2小时0分".
		int hours = minutes / 60;
		int mins = minutes % 60;
		if (hours == 0) {
			return mins + "分";
		}
		return hours + "小时" + mins + "分";
	}

	/** yyyy-MM-dd → 星期几 */
	public static String getWeekDay(String date) {
		Date d = parseDate(date, DEFAULT_DATE);
		if (d == null) {
			// Unparsable input returns an empty string rather than null.
			return "";
		}
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		// Example: a Wednesday has DAY_OF_WEEK 4, so index 3 picks 星期三.
		return WEEK_DAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/* ---------------- 计算 ---------------- */

	private static Calendar todayStart() {
		// Local midnight today, which getDayOffset, getMonthCount and getMonthDays all use as the
		// start of the window.
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		return today;
	}

	/** 日期离今天零点多少天（可有小数；今天及以前为 0 或负数） */
	public static double getDayOffset(Calendar day) {
		// Example: tomorrow at 12:00 gives 1.5, and yesterday at 18:00 gives -0.25.
		return (day.getTimeInMillis() - todayStart().getTimeInMillis()) / (double) DAY_MILLIS;
	}

	public static double daysFromToday(Calendar day) {
		return getDayOffset(day);
	}

	/** 出发日期（yyyy-MM-dd 开头）加上历时天数，得到到达日期 yyyy-MM-dd */
	public static String getArrivalDate(String departDate, int lastDays) {
		Date d = parseDate(departDate, DEFAULT_DATE);
		if (d == null) {
			// An unparsable departDate is returned as given.
			return departDate;
		}
		// lastDays is widened to long before multiplying. A lastDays of 1 moves to the next
		// calendar day, and 0 keeps the departure day.
		return formatMillis(d.getTime() + lastDays * DAY_MILLIS, DEFAULT_DATE);
	}

	/** time（HH:mm）的小时是否在 [startHour, endHour) 内 */
	public static boolean isTimeInRange(String time, int startHour, int endHour) {
		// Without a colon there is no hour part, so the answer is false.
		if (time == null || time.indexOf(':') < 0) {
			return false;
		}
		// Only the text before the first colon is read, and a non-numeric hour makes
		// Integer.parseInt throw NumberFormatException. Example: "06:30" with the range 6 to 12
		// gives true, and "12:00" gives false.
		int hour = Integer.parseInt(time.substring(0, time.indexOf(':')).trim());
		return hour >= startHour && hour < endHour;
	}

	/** 选日期页要显示几个月：从本月到可预订的最后一天所在的月 */
	public static int getMonthCount() {
		Calendar today = todayStart();
		Calendar last = todayStart();
		// The last bookable day is today plus 179 days, so the window covers 180 days counting
		// today.
		last.add(Calendar.DAY_OF_MONTH, BOOKABLE_DAYS - 1);
		// Counts whole months, including a change of year: today in November (month 10) and a last
		// day in April of next year (month 3) give 12 + 3 - 10 + 1 = 6.
		return (last.get(Calendar.YEAR) - today.get(Calendar.YEAR)) * 12
				+ last.get(Calendar.MONTH) - today.get(Calendar.MONTH) + 1;
	}

	/**
	 * month 所在月份的格子：1 号之前按星期补 flag 0 的空格；今天以前和可预订期以后 flag 1；其余 flag 2。
	 */
	public static ArrayList<Day> getMonthDays(Calendar month, Context context) {
		ArrayList<Day> days = new ArrayList<Day>();
		// Cloned so the caller's Calendar is not moved.
		Calendar c = (Calendar) month.clone();
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		int year = c.get(Calendar.YEAR);
		int monthNo = c.get(Calendar.MONTH) + 1;
		// DAY_OF_WEEK of the first of the month decides the padding: Sunday (1) gives no blank
		// cells, and Wednesday (4) gives three.
		for (int i = 1; i < c.get(Calendar.DAY_OF_WEEK); i++) {
			Day blank = new Day();
			blank.flag = 0;
			blank.year = year;
			blank.month = monthNo;
			days.add(blank);
		}
		long first = todayStart().getTimeInMillis();
		// Inclusive end of the window. Each day is compared at its midnight, so the 180th day
		// still gets flag 2.
		long last = first + (BOOKABLE_DAYS - 1) * DAY_MILLIS;
		int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int d = 1; d <= max; d++) {
			c.set(Calendar.DAY_OF_MONTH, d);
			Day day = new Day();
			day.year = year;
			day.month = monthNo;
			day.day = d;
			long t = c.getTimeInMillis();
			// Days before today or after the window get 1. Today itself passes, since its midnight
			// equals first.
			day.flag = (t >= first && t <= last) ? 2 : 1;
			days.add(day);
		}
		return days;
	}
}
