/*
 * Shows the weather for one city and lets the user switch city, refresh, or open the multi-day
 * forecast. onCreate takes the city name from intent extras, from a saved "currentCity" value or
 * from the 北京 default. requestWeather then posts {"City": name} as GetWeather, and the response
 * goes to WeatherRequestCallback. bindCurrentWeather and bindForecast render the weatherInfo and
 * weatherDatas fields, which must already be set; weatherDatas needs at least three entries, with
 * index 0 as today. A city picked in onActivityResult is saved and requested again. The three-day
 * link forwards weatherInfo and serverTime to WeatherThreeDayActivity.
 */
package com.talbenix.croptravel.weather;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.flight.BaseActivity;
import com.talbenix.croptravel.model.response.City;
import com.talbenix.croptravel.model.response.WeatherData;
import com.talbenix.croptravel.model.response.WeatherInfo;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.DateUtil;
import com.talbenix.croptravel.util.PreferenceHelper;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.WeatherIconMap;
import com.talbenix.croptravel.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class WeatherInfoActivity extends BaseActivity implements View.OnClickListener  {

	/**
	 * This name is used whenever neither the extras nor the saved preference supply one.
	 */
	String currentCityName = "北京";// 顶部的城市名 默认是北京

	private TextView tvWeatherWind;// 温度、风向
	private TextView tvCity;
	private TextView tvCurrent;// 当前气温
	private TextView tvPm;// PM2.5
	private TextView tvToday;// 今天天气描述
	private TextView tvWeekday;// 星期

	TextView tvThreeDay;// 三天预报
	private TextView tvNextDay;// 明天日期
	private TextView tvNextDayTemp;// 明天温度范围
	private TextView tvNextDayWeather;// 明天天气描述
	private TextView tvNextNight;// 后天日期
	private TextView tvNextNightTemp;// 后天温度范围
	private TextView tvNextNightWeather;// 后天天气描述
	private TextView tvDate;// 发布日期
	private TextView tvTime;// 发布时间
	private ImageView ivNextDay;// 明天天气图标
	private ImageView ivNextNight;// 后天天气图标
	private ImageView ivToday;// 今天天气图标
	WeatherInfo weatherInfo;// 航班天气
	/**
	 * Created in initCity with the name "weather". The keys used here are "currentCity" and
	 * "cacheData".
	 */
	PreferenceHelper cacheHelper;// 缓存工具类
	/**
	 * Set from weatherInfo.time in bindCurrentWeather and forwarded to the forecast screen. It is
	 * null until then.
	 */
	private String serverTime;
	List<WeatherData> weatherDatas;

	/**
	 * Replaced by WeatherIconMap.getIcons() on each bindForecast call. It is looked up by each
	 * entry's dayPicture to get a drawable id.
	 */
	private HashMap<String, Integer> weatherIcons = new HashMap<String, Integer>();

	/**
	 * Month-and-day label format shared by both bind methods.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日",
			Locale.getDefault());
	
	/**
	 * 缓存天气数据
	 * 
	 * @param cacheString
	 *            缓存数据
	 * @param cityName
	 *            要存的城市名
	 */
	void cacheWeather(String cacheString, String cityName) {
		// An empty data string or city name leaves the cache unchanged.
		if (StringUtils.isEmpty(cacheString) || StringUtils.isEmpty(cityName)) {
			return;
		}
		// The whole cache is one JSON object mapping city name to cached string. It is read,
		// updated for this city and written back, so other cities' entries stay. Example:
		// {"北京":"a"} plus 上海 with "b" becomes {"北京":"a","上海":"b"}.
		String jsonCache = cacheHelper.getString("cacheData", null);
		HashMap<String, String> temphash;
		if (StringUtils.isEmpty(jsonCache)) {
			temphash = new HashMap<String, String>();

		} else {
			temphash = JSON.parseObject(jsonCache, HashMap.class);
			AppLog.logWarn("TL", "缓存里数据+++++：" + temphash.get(cityName));
		}
		temphash.put(cityName, cacheString);
		AppLog.logWarn("TL", "缓存后数据+++++：" + temphash.get(cityName));
		cacheHelper.putString("cacheData", JSON.toJSONString(temphash));

	}

	/**
	 * 获取质量等级
	 * 
	 */
	private String getAirQualityLevel(String PM) {
		String airQuality = "";
		// Integer.valueOf throws NumberFormatException for a non-numeric value. The bands run from
		// 0–50 (一级) up to above 300 (六级), and a negative value returns an empty string. Example:
		// "75" gives " 二级", with a leading space.
		int pm = Integer.valueOf(PM);
		if (pm >= 0 && pm <= 50) {
			airQuality += " 一级";
		} else if (50 < pm && pm <= 100) {
			airQuality += " 二级";
		} else if (100 < pm && pm <= 150) {
			airQuality += " 三级";
		} else if (150 < pm && pm <= 200) {
			airQuality += " 四级";
		} else if (200 < pm && pm <= 300) {
			airQuality += " 五级";
		} else if (pm > 300) {
			airQuality += " 六级";
		}

		return airQuality;
	}

	/**
	 * 获取已经缓存了天气数据
	 * 
	 * 
	 * @return
	 */
	String getCachedWeather(String cityName) {
		// Returns "" when the name is empty or no cache exists, and null when the cache has no
		// entry for this city.
		String result = "";
		if (!StringUtils.isEmpty(cityName)) {
			String jsonCache = cacheHelper.getString("cacheData", null);
			if (StringUtils.isEmpty(jsonCache)) {
				return result;
			}

			HashMap<String, String> temphash = JSON.parseObject(jsonCache,
					HashMap.class);
			AppLog.logWarn("TL", "获取的缓存数据++++++" + temphash.get(cityName));
			result = temphash.get(cityName);
		}
		return result;
	}

	/**
	 * 初始化城市名
	 */
	private void initCity() {
		cacheHelper = new PreferenceHelper(context, "weather");
		Bundle bundle = this.getIntent().getExtras();
		// Without extras, the saved choice wins, falling back to 北京. With extras, only a non-empty
		// "currentCity" overrides the 北京 default, and the saved preference is not consulted.
		if (bundle == null) {
			if (StringUtils.isEmpty(cacheHelper.getString(
					"currentCity", ""))) {
					currentCityName = "北京";
			} else {
				currentCityName = cacheHelper.getString(
						"currentCity", "北京");
			}
			
		} else {
			if (!StringUtils.isEmpty(bundle.getString("currentCity"))) {
				currentCityName = bundle.getString("currentCity");
			}		
		}
		setTitleText(currentCityName + "天气");

	}

	private void initViews() {
		setBackBtnVisible(false);
		setLoginBtnVisible(true);
		// Taps on the title go to CityChooseClickListener. The back button is hidden, and the
		// title bar's login button serves as refresh.
		setTitleClickListener(new CityChooseClickListener(this));
		tvThreeDay = (TextView) this.findViewById(R.id.tv_weather_three_day);
		tvCity = (TextView) findViewById(R.id.tv_weather_city);
		tvCurrent = (TextView) findViewById(R.id.tv_weather_current);
		tvNextDay = (TextView) findViewById(R.id.tv_weather_next_day);
		tvNextDayTemp = (TextView) findViewById(R.id.tv_weather_next_day_temp);
		tvNextDayWeather = (TextView) findViewById(R.id.tv_weather_next_day_weather);
		tvNextNight = (TextView) findViewById(R.id.tv_weather_next_night);
		tvNextNightTemp = (TextView) findViewById(R.id.tv_weather_next_night_temp);
		tvNextNightWeather = (TextView) findViewById(R.id.tv_weather_next_night_weather);
		tvPm = (TextView) findViewById(R.id.tv_weather_pm);
		tvToday = (TextView) findViewById(R.id.tv_weather_today);
		tvWeatherWind = (TextView) findViewById(R.id.tv_weather_weather_wind);
		tvWeekday = (TextView) findViewById(R.id.tv_weather_weekday);
		ivNextDay = (ImageView) findViewById(R.id.iv_weather_next_day);
		ivNextNight = (ImageView) findViewById(R.id.iv_weather_next_night);
		ivToday = (ImageView) findViewById(R.id.iv_weather_today);
		tvDate = (TextView) findViewById(R.id.tv_weather_date);
		tvTime = (TextView) findViewById(R.id.tv_weather_time);

		// Only the three-day label is registered here, so onClick does no id check.
		tvThreeDay.setOnClickListener(this);

	}

	/**
	 * This is the single entry point used by onCreate, the refresh button and a city pick.
	 */
	private void refreshWeather() {
		requestWeather();
	}

	/**
	 * 请求天气 用户不能去选择城市
	 */
	private void requestWeather() {
		JSONObject params = new JSONObject();
		// The request body carries only the city name, and the response goes to a
		// WeatherRequestCallback bound to this activity.
		params.put("City", currentCityName);
		NetRequestManager.sendRequest(context, params.toJSONString(),
				"GetWeather", new WeatherRequestCallback(this));

	}

	/**
	 * 绑定未来2天的天气状况
	 */
	final void bindForecast() {
		// Only the date part of weatherInfo.time is used here. Tomorrow and the day after are this
		// date plus one and two days in milliseconds, so 86400000 and 172800000 are added.
		Date dateT = DateUtil.parseDate(weatherInfo.time, "yyyy-MM-dd");

		Date nextDate = new Date(dateT.getTime() + 86400000L);
		Date nextNight = new Date(86400000L * 2L + dateT.getTime());
		String nextDateStr = dateFormat.format(nextDate);
		String nextNightStr = dateFormat.format(nextNight);
		// Entries 1 and 2 must exist. Each label joins the formatted month and day with that
		// entry's own date text.
		tvNextDay.setText(nextDateStr + " " + weatherDatas.get(1).date);
		tvNextDayTemp.setText(weatherDatas.get(1).temperature);
		tvNextDayWeather.setText(weatherDatas.get(1).weather);
		tvNextNight.setText(nextNightStr + " " + weatherDatas.get(2).date);
		tvNextNightTemp.setText(weatherDatas.get(2).temperature);
		tvNextNightWeather.setText(weatherDatas.get(2).weather);

		// 绑定天气图片
		weatherIcons = WeatherIconMap.getIcons();
		// 今天
		if (weatherIcons.containsKey(weatherDatas.get(0).dayPicture)) {
			// An unknown dayPicture shows the undefined drawable instead of leaving the image
			// unset. The same rule applies to the next two icons.
			ivToday.setImageResource(weatherIcons
					.get(weatherDatas.get(0).dayPicture));
		} else {
			ivToday.setImageResource(R.drawable.undefined);
		}
		// 明天
		if (weatherIcons.containsKey(weatherDatas.get(1).dayPicture)) {
			ivNextDay.setImageResource(weatherIcons
					.get(weatherDatas.get(1).dayPicture));
		} else {
			ivNextDay.setImageResource(R.drawable.undefined);
		}
		// 后天
		if (weatherIcons.containsKey(weatherDatas.get(2).dayPicture)) {
			ivNextNight.setImageResource(weatherIcons
					.get(weatherDatas.get(2).dayPicture));
		} else {
			ivNextNight.setImageResource(R.drawable.undefined);
		}

	}

	/**
	 * 绑定当前天气状况 ，后台返回的是一个JSON
	 */
	final void bindCurrentWeather() {
		// serverTime is recorded here, so the three-day screen gets the publish time only after a
		// response has been bound.
		serverTime = weatherInfo.time;
		tvWeatherWind
				.setText(weatherDatas.get(0).weather + " " + weatherDatas.get(0).wind);
		// Falls back to today's temperature range when no current reading is supplied.
		if (StringUtils.isEmpty(weatherInfo.currentTemperature)) {
			tvCurrent.setText(weatherDatas.get(0).temperature);
		} else {
			tvCurrent.setText(weatherInfo.currentTemperature);
		}
		tvToday.setText(new StringBuffer().append("今日天气：  ").append(
				weatherDatas.get(0).weather).toString());
		// A missing PM2.5 value hides the row. Otherwise the value and its level are shown: 75
		// gives "PM2.5值：75  二级".
		if (StringUtils.isEmpty(weatherInfo.pm25)) {
			tvPm.setVisibility(View.GONE);
		} else {
			tvPm.setText(new StringBuffer().append("PM2.5值：").append(
					weatherInfo.pm25).append(" ").append(
					getAirQualityLevel(weatherInfo.pm25)));
		}
		tvCity.setText(weatherInfo.city);
		setTitleText(new StringBuffer().append(weatherInfo.city).append("天气").toString());
		// The first two characters of today's date text are shown as the weekday, so that text
		// needs at least two characters.
		tvWeekday.setText(weatherDatas.get(0).date.subSequence(0, 2));
		// Here the time is parsed with hours and minutes for the publish labels, unlike the
		// date-only parse in bindForecast.
		Date pushDate = DateUtil.parseDate(weatherInfo.time, "yyyy-MM-dd HH:mm");
		String pushDateStr = dateFormat.format(pushDate);
		tvDate.setText(pushDateStr);
		tvTime.setText("发布时间："+DateUtil.formatTime( pushDate.getTime()));
	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weather_info);
		initCity();
		initViews();
		refreshWeather();
	}

	@Override
	public void loginBtnClick(boolean isLogin) {
		// This is the refresh button handler, and isLogin does not affect what it does.
		AnalyticsHelper.reportEvent(context, "3204", null);
		refreshWeather();
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An OK result for request 112 is ignored, and any non-OK result is treated as a cancel.
		if (resultCode == RESULT_OK && requestCode == 112) {
			return;
		}
		if (resultCode != RESULT_OK)// 取消
			return;
		switch (requestCode) {
		case 1:// 选择城市
			// Request 1 expects a City under "city". A valid pick is saved as "currentCity", so a
			// later launch without extras reuses it, and then the weather is requested again.
			Bundle bundle = data.getExtras();
			City city = (City) bundle.getSerializable("city");
			if (city != null && !StringUtils.isEmpty(city.cname)) {
				currentCityName = city.cname;
				cacheHelper.putString("currentCity", currentCityName);
				setTitleText(currentCityName + "天气");
				refreshWeather();
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		// weatherInfo and serverTime may still be null before any response, and in that case
		// WeatherThreeDayActivity shows no forecast rows.
		Bundle bundle = new Bundle();
		bundle.putSerializable("weatherInfo", weatherInfo);
		bundle.putString("serverTime", serverTime);
		AnalyticsHelper.reportEvent(context, "3206", null);
		openActivity(WeatherThreeDayActivity.class, bundle);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Relabels the title bar's login button as the refresh control on every resume.
		titleBar.setLoginBtnValue("刷新天气");
	}
}
