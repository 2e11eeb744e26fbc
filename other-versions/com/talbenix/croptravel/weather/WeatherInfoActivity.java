/*
 * Shows the current weather and a short forecast for one city, and lets the user change the city
 * or open a three-day view. The city comes from the launching intent's "currentCity" extra,
 * otherwise from the "weather" preferences, otherwise from the field default; requestWeather then
 * sends it as the "City" parameter of a "GetWeather" call handled by WeatherResponseCallback.
 * updateTodayWeather and updateForecast fill the views only from weatherInfo and weatherDataList,
 * so both fields must be assigned before either method runs. Responses can be kept in preferences
 * as one JSON map from city name to raw response string through saveCache and read back with
 * getCachedValue.
 */
package com.talbenix.croptravel.weather;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.flight.BaseActivity;
import com.talbenix.croptravel.model.response.City;
import com.talbenix.croptravel.model.response.WeatherData;
import com.talbenix.croptravel.model.response.WeatherInfo;
import com.talbenix.croptravel.net.ApiClient;
import com.talbenix.croptravel.uas.UasTracker;
import com.talbenix.croptravel.util.DateUtils;
import com.talbenix.croptravel.util.LogUtil;
import com.talbenix.croptravel.util.PreferenceHelper;
import com.talbenix.croptravel.util.StringUtil;
import com.talbenix.croptravel.util.WeatherIconMap;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 查询天气activity
 *
 */
public class WeatherInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView threeDayButton;
    private TextView cityText;
    private TextView currentTempText;
    private TextView pm25Text;
    private TextView todayWeatherText;
    private TextView weatherWindText;
    private TextView weekdayText;
    private TextView nextDayTempText;
    private TextView nextNightTempText;
    private TextView nextDayDateText;
    private TextView nextNightDateText;
    private TextView nextDayWeatherText;
    private TextView nextNightWeatherText;
    private TextView dateText;
    private TextView timeText;
    /**
     * Index 0 is today and indices 1 and 2 are the next two entries; updateForecast reads all
     * three, so the list needs at least three items before it is called.
     */
    List<WeatherData> weatherDataList;
    private ImageView todayIcon;
    private ImageView nextDayIcon;
    private ImageView nextNightIcon;
    /**
     * Replaced by WeatherIconMap.getIconMap() on every updateForecast call; it maps a dayPicture
     * key to a drawable resource id.
     */
    private HashMap<String, Integer> weatherIconMap = new HashMap<String, Integer>();
    /**
     * Shared by updateForecast and updateTodayWeather, so both date labels use the same month-day
     * pattern.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
    WeatherInfo weatherInfo;
    /**
     * Starts as the default city and is overwritten by initData or by a city picked in the list
     * screen; it is the only value sent in the request.
     */
    String currentCity = "北京";
    PreferenceHelper preferenceHelper;
    /**
     * Copied from weatherInfo.time in updateTodayWeather and passed to the three-day screen; it
     * stays null until that method has run.
     */
    private String serverTime;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result for request code 112 is ignored and does not trigger a refresh.
        if (resultCode == Activity.RESULT_OK && requestCode == 112) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 1 carries a Serializable "city" in the result extras; an entry with
                // an empty cname is ignored. A valid city is saved under "currentCity", so a later
                // launch without extras reopens it.
                case 1: {
                    Bundle b = data.getExtras();
                    City city = (City) b.getSerializable("city");
                    if (city != null && !StringUtil.isEmpty(city.cname)) {
                        currentCity = city.cname;
                        preferenceHelper.putString("currentCity", currentCity);
                        setTitleText(currentCity + "天气");
                        refreshWeather();
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * The title bar button is labelled as a refresh button in onResume, so a click logs the event
     * and re-requests the current city; isNight is not used.
     */
    @Override
    public void loginBtnClick(boolean isNight) {
        UasTracker.onEvent(activity, "3204", null);
        requestWeather();
    }

    /**
     *加载缓存数据
     */
    private String getCachedValue(String city) {
        // Returns "" when the city is empty or nothing is cached. For a city missing from the
        // stored map, the map lookup returns null instead.
        if (!StringUtil.isEmpty(city)) {
            String cacheJson = preferenceHelper.getString("cacheData", null);
            if (!StringUtil.isEmpty(cacheJson)) {
                // The whole cache is one JSON object string under "cacheData", so each lookup
                // parses every cached city.
                HashMap<String, String> cacheMap = JSON.parseObject(cacheJson, HashMap.class);
                LogUtil.i("TL", "获取的缓存数据++++++" + cacheMap.get(city));
                return cacheMap.get(city);
            }
        }
        return "";
    }

    /**
     * 将获取的数据添加到缓存
     */
    private void saveCache(String cacheString, String cityName) {
        // Empty data or an empty city name leaves the cache unchanged.
        if (StringUtil.isEmpty(cacheString) || StringUtil.isEmpty(cityName)) {
            return;
        }
        // This read-modify-write keeps other cities and replaces any earlier entry for the same
        // name, for example a second save for the same city overwrites the first.
        String cacheJson = preferenceHelper.getString("cacheData", null);
        HashMap<String, String> cacheMap = null;
        if (StringUtil.isEmpty(cacheJson)) {
            cacheMap = new HashMap<String, String>();
        } else {
            cacheMap = JSON.parseObject(cacheJson, HashMap.class);
            LogUtil.i("TL", "缓存里数据+++++：" + cacheMap.get(cityName));
        }
        cacheMap.put(cityName, cacheString);
        LogUtil.i("TL", "缓存后数据+++++：" + cacheMap.get(cityName));
        preferenceHelper.putString("cacheData", JSON.toJSONString(cacheMap));
    }

    @Override
    public void onClick(View v) {
        // Only threeDayButton registers this listener. The bundle holds whatever weatherInfo and
        // serverTime are at click time.
        Bundle bundle = new Bundle();
        bundle.putSerializable("weatherInfo", weatherInfo);
        bundle.putString("serverTime", serverTime);
        UasTracker.onEvent(activity, "3206", null);
        openActivityWithBundle(WeatherThreeDayActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_info);
        // initData must run first because it sets currentCity, and refreshWeather comes last
        // because the response fills the views found in initViews.
        initData();
        initViews();
        refreshWeather();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        preferenceHelper = new PreferenceHelper(activity, "weather");
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            // With no extras, a non-empty stored city wins over the default. With extras but an
            // empty "currentCity", the field keeps its initial default.
            if (StringUtil.isEmpty(preferenceHelper.getString("currentCity", ""))) {
                currentCity = "北京";
            } else {
                currentCity = preferenceHelper.getString("currentCity", "北京");
            }

        } else {
            if (!StringUtil.isEmpty(bundle.getString("currentCity"))) {
                currentCity = bundle.getString("currentCity");
            }
        }
        setTitleText(currentCity + "天气");
    }

    private void initViews() {
        setTitleVisible(false);
        setMiddleTitleVisible(true);
        setTitleClickListener(new NavigationListener(this));
        threeDayButton = (TextView) findViewById(R.id.tv_weather_three_day);
        cityText = (TextView) findViewById(R.id.tv_weather_city);
        currentTempText = (TextView) findViewById(R.id.tv_weather_current);
        nextDayDateText = (TextView) findViewById(R.id.tv_weather_next_day);
        nextDayTempText = (TextView) findViewById(R.id.tv_weather_next_day_temp);
        nextDayWeatherText = (TextView) findViewById(R.id.tv_weather_next_day_weather);
        nextNightDateText = (TextView) findViewById(R.id.tv_weather_next_night);
        nextNightTempText = (TextView) findViewById(R.id.tv_weather_next_night_temp);
        nextNightWeatherText = (TextView) findViewById(R.id.tv_weather_next_night_weather);
        pm25Text = (TextView) findViewById(R.id.tv_weather_pm);
        todayWeatherText = (TextView) findViewById(R.id.tv_weather_today);
        weatherWindText = (TextView) findViewById(R.id.tv_weather_weather_wind);
        weekdayText = (TextView) findViewById(R.id.tv_weather_weekday);
        nextDayIcon = (ImageView) findViewById(R.id.iv_weather_next_day);
        nextNightIcon = (ImageView) findViewById(R.id.iv_weather_next_night);
        todayIcon = (ImageView) findViewById(R.id.iv_weather_today);
        dateText = (TextView) findViewById(R.id.tv_weather_date);
        timeText = (TextView) findViewById(R.id.tv_weather_time);
        // Only the three-day button gets a click listener here; the other views are display-only.
        threeDayButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so the label is restored whenever the screen returns to the
        // foreground.
        titleBar.setLoginBtnValue("刷新天气");
    }

    /*刷新天气
    */
    private void refreshWeather() {
        requestWeather();
    }

    /**
     * 请求天气数据
     */
    private void requestWeather() {
        JSONObject params = new JSONObject();
        params.put("City", currentCity);
        // The body is a JSON object with a single "City" key, for example {"City":"<city name>"},
        // sent under the method name "GetWeather".
        ApiClient.request(activity, params.toJSONString(), "GetWeather", new WeatherResponseCallback(this));
    }

    /**
     * 未来天气
     */
    final void updateForecast() {
        // The time is parsed with a date-only pattern, and the two labels fall 1 and 2 days later,
        // for example 86,400,000 and 172,800,000 ms. Both values are computed in int and stay
        // below Integer.MAX_VALUE.
        Date time = DateUtils.parseDate(weatherInfo.time, "yyyy-MM-dd");
        Date nextDay = new Date(time.getTime() + 1000 * 60 * 60 * 24);
        Date nextNight = new Date(time.getTime() + 1000 * 60 * 60 * 24 * 2);
        String nextdayDate = dateFormat.format(nextDay);
        String nextNightDate = dateFormat.format(nextNight);
        // Each label joins the formatted month-day date with the entry's own date text, separated
        // by a space.
        nextDayDateText.setText(nextdayDate + " " + weatherDataList.get(1).date);
        nextDayTempText.setText(weatherDataList.get(1).temperature);
        nextDayWeatherText.setText(weatherDataList.get(1).weather);
        nextNightDateText.setText(nextNightDate + " " + weatherDataList.get(2).date);
        nextNightTempText.setText(weatherDataList.get(2).temperature);
        nextNightWeatherText.setText(weatherDataList.get(2).weather);
        weatherIconMap = WeatherIconMap.getIconMap();
        // All three icons use the daytime picture key, and any key not in the map falls back to
        // R.drawable.undefined.
        if (weatherIconMap.containsKey(weatherDataList.get(0).dayPicture)) {
            todayIcon.setImageResource(weatherIconMap.get(weatherDataList.get(0).dayPicture));
        } else {
            todayIcon.setImageResource(R.drawable.undefined);
        }
        if (weatherIconMap.containsKey(weatherDataList.get(1).dayPicture)) {
            nextDayIcon.setImageResource(weatherIconMap.get(weatherDataList.get(1).dayPicture));
        } else {
            nextDayIcon.setImageResource(R.drawable.undefined);
        }
        if (weatherIconMap.containsKey(weatherDataList.get(2).dayPicture)) {
            nextNightIcon.setImageResource(weatherIconMap.get(weatherDataList.get(2).dayPicture));
        } else {
            nextNightIcon.setImageResource(R.drawable.undefined);
        }
    }

    /**
     * 更新今日天气
     */
    final void updateTodayWeather() {

        serverTime = weatherInfo.time;
        weatherWindText.setText(weatherDataList.get(0).weather + " " + weatherDataList.get(0).wind);
        // An empty current temperature falls back to today's forecast temperature text.
        if (StringUtil.isEmpty(weatherInfo.currentTemperature)) {
            currentTempText.setText(weatherDataList.get(0).temperature);
        }else{
            currentTempText.setText(weatherInfo.currentTemperature);
        }
        todayWeatherText.setText(new StringBuffer("今日天气：  ").append(weatherDataList.get(0).weather).toString());
        // An empty PM2.5 value hides the view.
        if (StringUtil.isEmpty(weatherInfo.pm25)) {
            pm25Text.setVisibility(View.GONE);
        } else {
            // getAirQualityLevel parses the value with Integer.valueOf, so a non-numeric pm25
            // string throws NumberFormatException here.
            pm25Text.setText(new StringBuffer("PM2.5值：").append(weatherInfo.pm25).append(" ").append(getAirQualityLevel(weatherInfo.pm25)));
        }
        cityText.setText(weatherInfo.city);
        setTitleText(new StringBuffer().append(weatherInfo.city).append("天气").toString());
        // Takes the first two characters of today's date text, so that text must have at least two
        // characters.
        weekdayText.setText(weatherDataList.get(0).date.subSequence(0, 2));
        // The same time field is parsed here with an hours-and-minutes pattern, while
        // updateForecast parses it with a date-only pattern.
        Date date = DateUtils.parseDate(weatherInfo.time, "yyyy-MM-dd HH:mm");
        String dateFormat1 = dateFormat.format(date);
        dateText.setText(dateFormat1);
        timeText.setText("发布时间：" + DateUtils.formatTime(date.getTime()));
    }

    /**
     * 根据aqi判断pm25等级
     */
    private String getAirQualityLevel(String level) {
        // Maps the value to six bands: 0–50, 51–100, 101–150, 151–200, 201–300 and above 300. For
        // example "75" falls in the second band, and a negative value returns "". Each label
        // starts with a space.
        int aqiValue = Integer.valueOf(level);
        if (0 <= aqiValue && aqiValue <= 50) {
            return " 一级";
        } else if (51 <= aqiValue && aqiValue <= 100) {
            return " 二级";
        } else if (101 <= aqiValue && aqiValue <= 150) {
            return " 三级";
        } else if (151 <= aqiValue && aqiValue <= 200) {
            return " 四级";
        } else if (201 <= aqiValue && aqiValue <= 300) {
            return " 五级";
        } else if (aqiValue > 300) {
            return " 六级";
        } else {
            return "";
        }
    }

}
