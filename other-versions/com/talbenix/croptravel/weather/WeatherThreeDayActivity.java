/*
 * Lists the forecast entries that follow the first one in the WeatherInfo passed under
 * "weatherInfo", and hands "serverTime" to WeatherDayAdapter.
 */
package com.talbenix.croptravel.weather;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.flight.BaseActivity;
import com.talbenix.croptravel.model.response.WeatherData;
import com.talbenix.croptravel.model.response.WeatherInfo;
import com.talbenix.croptravel.util.StringUtil;
import com.talbenix.croptravel.util.adapter.WeatherDayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气预报
 *
 */
public class WeatherThreeDayActivity extends BaseActivity {
    private TextView titleText;
    private ListView listView;
    private List<WeatherData> forecastList;
    private WeatherDayAdapter adapter;
    private WeatherInfo weatherInfo;
    private String serverTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_three_day);
        setTitleRes(R.string.airport_weather);
        initViews();
        initData();
    }

    private void initViews() {
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras. Both values are read before any view lookup.
        weatherInfo = (WeatherInfo) bundle.getSerializable("weatherInfo");
        serverTime = bundle.getString("serverTime");
        titleText = (TextView) findViewById(R.id.weather_three_day_tv_title);
        listView = (ListView) findViewById(R.id.weather_three_day_lv);

    }

    /**
     * 展示当前 以后的天气情况
     */
    private void initData() {
        // Nothing is bound unless the info, its city name and its day list are all present, in
        // which case the list stays empty.
        if (null != weatherInfo) {
            if (!StringUtil.isEmpty(weatherInfo.city) && null != weatherInfo.weatherDatas) {
                // Index 0 is treated as today and skipped. Example: four entries produce the title
                // city + 未来3天预报 and three list rows.
                titleText.setText(weatherInfo.city + "未来" + (weatherInfo.weatherDatas.size() - 1) + "天预报");
                forecastList = new ArrayList<WeatherData>();
                int size = weatherInfo.weatherDatas.size();
                for (int i = 1; i < size; i++) {
                    WeatherData data = weatherInfo.weatherDatas.get(i);
                    forecastList.add(data);
                }
                adapter = new WeatherDayAdapter(activity, serverTime);
                adapter.setData(forecastList);
                listView.setAdapter(adapter);
            }
        }
    }
}
