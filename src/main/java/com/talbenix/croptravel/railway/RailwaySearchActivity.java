/*
 * Keeps the chosen stations and date in fields and shows them. onActivityResult updates them from
 * the station and calendar pickers, keyed by the three request codes. Nothing is saved while
 * choosing; search() writes stations and date to AppConfig and only then opens the trip list, so
 * the next visit starts from the last search. The swap icon exchanges the two stations in place.
 */
package com.talbenix.croptravel.railway;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.flight.BaseActivity;
import com.talbenix.croptravel.flight.CalendarSelectActivity;
import com.talbenix.croptravel.model.RailwayCity;
import com.talbenix.croptravel.model.param.QueryTicketParam;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.DateUtil;

import java.util.Calendar;

/**
 * 火车票查询：出发车站、到达车站（RailwayCityListActivity 选取）和出发日期（CalendarSelectActivity 选取），
 * 查询时带 QueryTicketParam（param）打开车次列表。车站和日期记在 AppConfig，车次列表从那里读日期。
 */
public class RailwaySearchActivity extends BaseActivity implements View.OnClickListener {

	/** 选出发车站、到达车站、日期的请求码 */
	static final int REQUEST_START_STATION = 1;
	/**
	 * Each picker gets its own code so onActivityResult knows which field the result fills; the
	 * two station codes share one branch there.
	 */
	static final int REQUEST_END_STATION = 2;
	static final int REQUEST_DATE = 3;
	/** 可预订的天数，与车次列表的日历一致 */
	static final int MAX_DAY = 20;

	TextView startStationText;
	TextView endStationText;
	TextView dateText;
	private ImageView swapImage;
	private Button searchButton;

	/**
	 * Station names as shown and as sent in the query; they start from AppConfig and change only
	 * through the picker or the swap.
	 */
	String startStation;
	String endStation;
	/**
	 * Starts as now and is overwritten in onCreate by the saved search time. Only its yyyy-MM-dd
	 * part is ever shown or sent, though search saves the full millis.
	 */
	Calendar searchDate = Calendar.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_railway_search);
		setTitleRes(R.string.railway_search_title);

		startStationText = (TextView) findViewById(R.id.railway_search_start_tv);
		endStationText = (TextView) findViewById(R.id.railway_search_end_tv);
		dateText = (TextView) findViewById(R.id.railway_search_date_tv);
		swapImage = (ImageView) findViewById(R.id.railway_search_swap_iv);
		searchButton = (Button) findViewById(R.id.railway_search_btn);
		startStationText.setOnClickListener(this);
		endStationText.setOnClickListener(this);
		dateText.setOnClickListener(this);
		swapImage.setOnClickListener(this);
		searchButton.setOnClickListener(this);

		startStation = AppConfig.getStartStation(context);
		endStation = AppConfig.getEndStation(context);
		searchDate.setTimeInMillis(AppConfig.getSearchTrainTime(context));
		// 记下的日期已过去时从今天查起
		if (DateUtil.getDayOffset(searchDate) < 0) {
			// Example: a saved time three days back gives offset -3, so the date resets to now;
			// today (0) and later dates are kept.
			searchDate = Calendar.getInstance();
		}
		showStations();
		showDate();
	}

	private void showStations() {
		startStationText.setText(startStation);
		endStationText.setText(endStation);
	}

	private void showDate() {
		// The weekday is derived from the same formatted string, so the date and weekday always
		// agree.
		dateText.setText(DateUtil.formatCalendar(searchDate, "yyyy-MM-dd") + " "
				+ DateUtil.getWeekDay(DateUtil.formatCalendar(searchDate, "yyyy-MM-dd")));
	}

	/** 打开车站选择，cityTypeNumber 1 选出发、2 选到达 */
	private void chooseStation(int cityTypeNumber) {
		Bundle b = new Bundle();
		// cityType carries a string resource id, not text; cityTypeNumber tells the picker which
		// end is being chosen.
		b.putInt("cityType", cityTypeNumber == 1 ? R.string.railway_start_station : R.string.railway_end_station);
		// Both current stations are sent whichever end is being picked.
		b.putString("startCity", startStation);
		b.putString("endCity", endStation);
		b.putInt("cityTypeNumber", cityTypeNumber);
		openActivityForResult(RailwayCityListActivity.class, b,
				cityTypeNumber == 1 ? REQUEST_START_STATION : REQUEST_END_STATION);
	}

	/** 按当前车站和日期生成查询参数 */
	QueryTicketParam buildQueryParam() {
		QueryTicketParam param = new QueryTicketParam();
		param.startStation = startStation;
		param.stopStation = endStation;
		// Only the date part is sent, as yyyy-MM-dd.
		param.startDate = DateUtil.formatCalendar(searchDate, "yyyy-MM-dd");
		return param;
	}

	private void search() {
		// Saving comes first, so the stored values are current by the time the trip list starts.
		AppConfig.setRailwayStartStation(context, startStation);
		AppConfig.setRailwayEndStation(context, endStation);
		AppConfig.setSearchTrainTime(context, searchDate.getTimeInMillis());
		Bundle b = new Bundle();
		b.putSerializable("param", buildQueryParam());
		openActivity(RailwayTripsListAcitivity.class, b);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.railway_search_start_tv:
			chooseStation(1);
			break;
		case R.id.railway_search_end_tv:
			chooseStation(2);
			break;
		case R.id.railway_search_swap_iv:
			// Three-step swap through a temporary; the date is untouched.
			String station = startStation;
			startStation = endStation;
			endStation = station;
			showStations();
			break;
		case R.id.railway_search_date_tv:
			Bundle b = new Bundle();
			// Month is sent as Calendar's month plus one, since Calendar counts months from 0.
			// MaxDay passes MAX_DAY along.
			b.putInt("dateType", R.string.flight_list_date_select);
			b.putInt("year", searchDate.get(Calendar.YEAR));
			b.putInt("month", searchDate.get(Calendar.MONTH) + 1);
			b.putInt("day", searchDate.get(Calendar.DAY_OF_MONTH));
			b.putInt("MaxDay", MAX_DAY);
			openActivityForResult(CalendarSelectActivity.class, b, REQUEST_DATE);
			break;
		case R.id.railway_search_btn:
			search();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker, or one that returns no data, leaves every field as it was.
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		switch (requestCode) {
		case REQUEST_START_STATION:
		case REQUEST_END_STATION:
			// Only cityName is kept; a result without a city extra changes nothing.
			RailwayCity city = (RailwayCity) data.getSerializableExtra("city");
			if (city != null) {
				if (requestCode == REQUEST_START_STATION) {
					startStation = city.cityName;
				} else {
					endStation = city.cityName;
				}
				showStations();
			}
			break;
		// Each missing extra falls back to the current field's value, so a partial result changes
		// only what it carries. set(y, m, d) leaves the time of day alone. Example: a month extra
		// of 3 becomes Calendar index 2.
		case REQUEST_DATE:
			// 日历返回的月份从 1 起
			searchDate.set(data.getIntExtra("year", searchDate.get(Calendar.YEAR)),
					data.getIntExtra("month", searchDate.get(Calendar.MONTH) + 1) - 1,
					data.getIntExtra("day", searchDate.get(Calendar.DAY_OF_MONTH)));
			showDate();
			break;
		default:
			break;
		}
	}
}
