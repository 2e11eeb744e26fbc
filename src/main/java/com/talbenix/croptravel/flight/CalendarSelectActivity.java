/*
 * Date picker that lays months out as list rows: onCreate reads the preselected date and limits
 * from the intent, loads a sorted holiday table, and then buildRows walks month by month while
 * addMonthRows emits one title row and week rows of seven cells. Each cell gets an int code and a
 * colored label. The rows list is handed to CalendarRowAdapter, and day clicks go to a
 * CalendarDayClickHandler. loadHolidays must run before buildRows, because setDayText looks
 * holidays up while the rows are built.
 */
package com.talbenix.croptravel.flight;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ListView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.CalendarRowData;
import com.talbenix.croptravel.model.FastCalendarData;
import com.talbenix.croptravel.model.Holiday;
import com.talbenix.croptravel.util.adapter.CalendarRowAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

/**
 * 日期选择：从本月起按月列出日期，今天以前和可选天数以后的日期不可点。
 * 传入 dateType（标题的字符串资源）、year、month（从 1 起）、day，可选 MaxDay（从今天起可选的天数）；
 * 点中一天后以 year、month（从 1 起）、day 返回。
 */
public class CalendarSelectActivity extends BaseActivity {
	/** 没有 MaxDay 时列出的月数 */
	private static final int DEFAULT_MONTH_COUNT = 6;

	/** 日历行的特殊值，见 CalendarRowAdapter */
	private static final int CELL_BLANK = -1;
	/**
	 * All markers are negative, so they never collide with an enabled day's code index * 100 + d,
	 * which is at least 1.
	 */
	private static final int CELL_DISABLED = -2;
	private static final int CELL_TITLE = -3;
	private static final int CELL_SELECTED = -4;

	/**
	 * Preselected date; it defaults to today and each part can be overridden by the intent extras.
	 */
	int selectedYear;
	/** 从 1 起 */
	int selectedMonth;
	int selectedDay;
	/** 列出的各月，下标即行值里的月序号 */
	ArrayList<FastCalendarData> calendarDataList = new ArrayList<FastCalendarData>();
	/**
	 * Flat row list for the adapter: for each month, one title row followed by its week rows.
	 */
	private ArrayList<CalendarRowData> rows = new ArrayList<CalendarRowData>();
	private ArrayList<Holiday> holidays = new ArrayList<Holiday>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar_select);
		Bundle extras = getIntent().getExtras();
		Calendar today = Calendar.getInstance(Locale.getDefault());
		int dateType = R.string.flight_list_date_select;
		int maxDay = 0;
		selectedYear = today.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so 1 is added to match the 1-based month used in the
		// extras and rows.
		selectedMonth = today.get(Calendar.MONTH) + 1;
		selectedDay = today.get(Calendar.DAY_OF_MONTH);
		if (extras != null) {
			dateType = extras.getInt("dateType", dateType);
			selectedYear = extras.getInt("year", selectedYear);
			selectedMonth = extras.getInt("month", selectedMonth);
			selectedDay = extras.getInt("day", selectedDay);
			// A MaxDay of 0 or less means no upper limit, and the list then shows six months.
			maxDay = extras.getInt("MaxDay", 0);
		}
		titleBar.setTitle(getString(dateType));
		loadHolidays();
		buildRows(today, maxDay);

		ListView listView = (ListView) findViewById(R.id.calendar_list);
		CalendarRowAdapter adapter = new CalendarRowAdapter(this, rows);
		adapter.setDayClickListener(new CalendarDayClickHandler(this));
		listView.setAdapter(adapter);
	}

	/** 带回选中的日期 */
	void finishWithDate(Bundle bundle) {
		finishWithResult(bundle);
	}

	/** 节假日表：每项“yyyy-MM-dd,名称,放假天数”，放假天数 0 为调休上班 */
	private void loadHolidays() {
		// Each entry needs three comma-separated parts with an integer third part; a shorter entry
		// throws ArrayIndexOutOfBoundsException and a non-numeric one throws
		// NumberFormatException, ending onCreate.
		for (String item : getResources().getStringArray(R.array.calendar_holidays)) {
			String[] parts = item.split(",");
			Holiday holiday = new Holiday();
			holiday.date = parts[0];
			holiday.title = parts[1];
			holiday.duration = Integer.parseInt(parts[2]);
			holidays.add(holiday);
		}
		// findHoliday stops at the first date greater than the one sought, so it depends on this
		// sort leaving the list in ascending date order.
		Collections.sort(holidays, new HolidayComparator(this));
	}

	private Holiday findHoliday(String date) {
		for (Holiday holiday : holidays) {
			// Zero padding keeps the digit positions aligned, so string order of yyyy-MM-dd keys
			// equals date order.
			int cmp = holiday.date.compareTo(date);
			if (cmp == 0) {
				return holiday;
			}
			if (cmp > 0) {
				break;
			}
		}
		return null;
	}

	/**
	 * 从今天所在的月开始，每月一个标题行加若干周行。今天以前、以及设了 MaxDay 时今天起第 MaxDay 天以后的日期不可选。
	 */
	private void buildRows(Calendar today, int maxDay) {
		Calendar first = (Calendar) today.clone();
		// Clearing the time keeps first at midnight, so today itself is not before first and stays
		// selectable.
		first.set(Calendar.HOUR_OF_DAY, 0);
		first.set(Calendar.MINUTE, 0);
		first.set(Calendar.SECOND, 0);
		first.set(Calendar.MILLISECOND, 0);
		Calendar lastDay = null;
		int monthCount = DEFAULT_MONTH_COUNT;
		if (maxDay > 0) {
			lastDay = (Calendar) first.clone();
			// maxDay counts today as day one: with maxDay 30, lastDay is today plus 29 days.
			lastDay.add(Calendar.DAY_OF_MONTH, maxDay - 1);
			// Months spanned, inclusive: from November (MONTH 10) to the next February (MONTH 1)
			// gives 1 * 12 + 1 - 10 + 1 = 4.
			monthCount = (lastDay.get(Calendar.YEAR) - first.get(Calendar.YEAR)) * 12
					+ lastDay.get(Calendar.MONTH) - first.get(Calendar.MONTH) + 1;
		}
		Calendar month = (Calendar) first.clone();
		// Starting on day 1 makes DAY_OF_WEEK give the weekday the month opens on, and adding one
		// month from day 1 never skips a short month.
		month.set(Calendar.DAY_OF_MONTH, 1);
		for (int index = 0; index < monthCount; index++) {
			FastCalendarData data = new FastCalendarData();
			data.year = month.get(Calendar.YEAR);
			data.month = month.get(Calendar.MONTH) + 1;
			data.maxday = month.getActualMaximum(Calendar.DAY_OF_MONTH);
			data.firstDayOfWeek = month.get(Calendar.DAY_OF_WEEK);
			if (index == 0) {
				// Only the first month contains today; later months leave data.today unset.
				data.today = first.get(Calendar.DAY_OF_MONTH);
			}
			calendarDataList.add(data);
			addMonthRows(index, data, first, lastDay);
			month.add(Calendar.MONTH, 1);
		}
	}

	private void addMonthRows(int index, FastCalendarData data, Calendar first, Calendar lastDay) {
		CalendarRowData title = new CalendarRowData();
		title.dayValue[0] = CELL_TITLE;
		title.dayText[0].append(data.year + "年" + data.month + "月");
		rows.add(title);

		CalendarRowData row = new CalendarRowData();
		// Sunday is column 0: a month opening on a Wednesday (DAY_OF_WEEK 4) gets three blank
		// leading cells.
		int column = data.firstDayOfWeek - Calendar.SUNDAY;
		for (int i = 0; i < column; i++) {
			row.dayValue[i] = CELL_BLANK;
		}
		Calendar day = Calendar.getInstance(Locale.getDefault());
		// clear() zeroes the time fields, so each day built below sits at midnight and compares
		// cleanly with first and lastDay.
		day.clear();
		for (int d = 1; d <= data.maxday; d++) {
			day.set(data.year, data.month - 1, d);
			boolean isToday = index == 0 && d == data.today;
			// Dates before first or after lastDay are disabled; a day equal to either end stays
			// enabled.
			boolean enabled = !day.before(first) && (lastDay == null || !day.after(lastDay));
			if (!enabled) {
				row.dayValue[column] = CELL_DISABLED;
			} else if (data.year == selectedYear && data.month == selectedMonth && d == selectedDay) {
				row.dayValue[column] = CELL_SELECTED;
			} else {
				// The click code packs month index and day: the 15th of the third listed month
				// (index 2) becomes 215; days never exceed 31, so codes do not overlap.
				row.dayValue[column] = index * 100 + d;
			}
			setDayText(row.dayText[column], data, d, isToday, enabled);
			column++;
			// A full week is added and a fresh row started.
			if (column == 7) {
				rows.add(row);
				row = new CalendarRowData();
				column = 0;
			}
		}
		// The trailing cells of the last partial week become blanks; a month ending in the last
		// column leaves column at 0 and adds no extra row.
		if (column > 0) {
			for (int i = column; i < 7; i++) {
				row.dayValue[i] = CELL_BLANK;
			}
			rows.add(row);
		}
	}

	private void setDayText(SpannableStringBuilder text, FastCalendarData data, int d,
			boolean isToday, boolean enabled) {
		// Locale.US keeps ASCII digits, so the key matches the holiday table format under any
		// default locale.
		String date = String.format(Locale.US, "%04d-%02d-%02d", data.year, data.month, d);
		Holiday holiday = findHoliday(date);
		String label;
		int color;
		// Today's label takes precedence over a holiday name; a disabled cell keeps its label but
		// is drawn gray.
		if (isToday) {
			label = getString(R.string.calendar_today);
			color = Color.RED;
		} else if (holiday != null) {
			label = holiday.title;
			// Duration 0 marks a make-up workday, drawn dark gray; other holidays are blue.
			color = holiday.duration == 0 ? Color.DKGRAY : Color.BLUE;
		} else {
			label = String.valueOf(d);
			color = Color.BLACK;
		}
		if (!enabled) {
			color = Color.GRAY;
		}
		text.append(label);
		// The span runs from 0 to the label length, so it colors the whole text only when the
		// builder started empty.
		text.setSpan(new ForegroundColorSpan(color), 0, label.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
}
