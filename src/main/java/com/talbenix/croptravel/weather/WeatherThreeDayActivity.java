/*
 * Renders the forecast days after today from the WeatherInfo that WeatherInfoActivity passes, and
 * hands its serverTime to WeatherAdapter. onCreate reads the extras in initViews before
 * bindForecasts uses them.
 */
package com.talbenix.croptravel.weather;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.talbenix.croptravel.flight.BaseActivity;
import com.talbenix.croptravel.model.response.WeatherData;
import com.talbenix.croptravel.model.response.WeatherInfo;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.adapter.WeatherAdapter;
import com.talbenix.croptravel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 未来几天的天气预报
 */
public class WeatherThreeDayActivity extends BaseActivity {

	private TextView titleView; // 标题
	private ListView forecastListView; // 天气列表
	private WeatherAdapter forecastAdapter;
	private WeatherInfo weatherInfo;
	private List<WeatherData> forecasts;
	private String serverTime;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// The launching intent must carry extras, because they are read before any view lookup.
		Bundle bundle = this.getIntent().getExtras();
		weatherInfo = (WeatherInfo) bundle.getSerializable("weatherInfo");
		serverTime = bundle.getString("serverTime");
		titleView = (TextView) findViewById(R.id.weather_three_day_tv_title);
		forecastListView = (ListView) findViewById(R.id.weather_three_day_lv);
	}

	private void bindForecasts() {
		// Returns with an empty list when the info, its city or its day list is missing, as
		// happens when this screen opens before any weather response.
		if (weatherInfo == null || StringUtils.isEmpty(weatherInfo.city)
				|| weatherInfo.weatherDatas == null) {
			return;
		}
		// Entry 0 is today and is left out. Example: five entries give the title city + 未来4天预报 and
		// four rows.
		titleView.setText(weatherInfo.city + "未来"
				+ (weatherInfo.weatherDatas.size() - 1) + "天预报");
		forecasts = new ArrayList<WeatherData>();
		for (int i = 1, size = weatherInfo.weatherDatas.size(); i < size; i++) {
			WeatherData wd = weatherInfo.weatherDatas.get(i);
			forecasts.add(wd);
		}
		forecastAdapter = new WeatherAdapter(context,
				serverTime);
		forecastAdapter.setItems(forecasts);
		forecastListView.setAdapter(forecastAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weather_three_day);
		setTitleTextRes(R.string.airport_weather);
		initViews();
		bindForecasts();
	}
}
