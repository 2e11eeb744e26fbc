/*
 * Lets the user pick a flight date from a scrolling list of months and returns the chosen day to
 * the caller. initDays builds one list of Day per month, starting at the current month, for
 * DateUtil.getMonthCount() months. initListView hands that data to CalendarMonthAdapter, so
 * initDays must run first. Taps on a day come back through onDaySelected.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.widget.ListView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.Day;
import com.talbenix.croptravel.util.DateUtil;
import com.talbenix.croptravel.util.adapter.CalendarMonthAdapter;
import com.talbenix.croptravel.util.adapter.OnDayClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择Activity
 */
public class FlightPickDateActivity extends BaseActivity implements
		OnDayClickListener {

	private ListView dateListView;
	private ArrayList<ArrayList<Day>> monthDays;

	/**
	 * 加载要显示的日期数据
	 */
	private void initDays() {
		// 初始化显示的日期列表数据
		monthDays = new ArrayList<>();
		int monthCount = DateUtil.getMonthCount();
		for (int i = 0; i < monthCount; i++) {
			Calendar monthCal = Calendar.getInstance(Locale.getDefault());
			// Calendar.add carries over into the next year, so adding 1 month to December yields
			// January of the next year.
			monthCal.add(Calendar.MONTH, i);
			monthDays.add(DateUtil.getMonthDays(monthCal,
					FlightPickDateActivity.this));
		}
	}

	/**
	 * 初始化并加载显示日期数据的ListView
	 */
	private void initListView() {
		dateListView = (ListView) findViewById(R.id.date_list);
		CalendarMonthAdapter datePickerAdapter = new CalendarMonthAdapter(
				FlightPickDateActivity.this, monthDays);
		datePickerAdapter.setOnDayClickListener(FlightPickDateActivity.this);
		dateListView.setAdapter(datePickerAdapter);
		datePickerAdapter.notifyDataSetChanged();
	}

	/**
	 * 日期选择回调事件
	 */
	@Override
	public void onDaySelected(Day day) {
		// Only days with flag 2 can be picked; the year, month and day go back to the caller
		// through finishWithResult.
		if (day.flag == 2) {
			Bundle bundle = new Bundle();
			bundle.putInt("year", day.year);
			bundle.putInt("month", day.month);
			bundle.putInt("day", day.day);
			finishWithResult(bundle);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_date_picker);
		// The intent must carry a "dateType" int that is a string resource id for the title;
		// without extras, getExtras() returns null and this line throws.
		titleBar.setTitle(getResources().getString(
				getIntent().getExtras().getInt("dateType")));

		// 初始化要显示的日期数据
		initDays();
		initListView();
	}

}
