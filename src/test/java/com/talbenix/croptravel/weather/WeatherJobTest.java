/*
 * Drives the weather screens under Robolectric. WeatherInfoActivity is built with the extra
 * currentCity set to 北京, and the test then waits through RailwayJobs.waitUntil until the
 * activity's weatherInfo field is filled. It checks the city and that the current-weather text
 * contains "-2". A click on the three-day view must start WeatherThreeDayActivity. That intent is
 * then used to build a new activity, whose list must hold one row fewer than the forecast days
 * passed in the intent.
 */
package com.talbenix.croptravel.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.response.WeatherInfo;
import com.talbenix.croptravel.railway.RailwayJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * 天气：查一个城市的天气，再看三天预报。
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherJobTest {

	@Test
	public void weatherOfACityAndItsThreeDayForecast() throws Exception {
		RailwayJobs.server();
		Intent intent = new Intent().putExtra("currentCity", "北京");
		final WeatherInfoActivity info = Robolectric.buildActivity(WeatherInfoActivity.class, intent).setup().get();
		RailwayJobs.waitUntil("weather of 北京", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return info.weatherInfo != null;
			}
		});
		assertEquals("北京", info.weatherInfo.city);
		assertTrue(((TextView) info.findViewById(R.id.tv_weather_current)).getText().toString().contains("-2"));
		assertFalse(info.isFinishing());

		info.findViewById(R.id.tv_weather_three_day).performClick();
		// Robolectric only records the started intent here; the three-day screen exists only once
		// the test builds it from that intent below.
		Intent next = shadowOf(info).getNextStartedActivity();
		assertEquals(WeatherThreeDayActivity.class.getName(), next.getComponent().getClassName());
		WeatherInfo passed = (WeatherInfo) next.getSerializableExtra("weatherInfo");
		WeatherThreeDayActivity threeDay = Robolectric.buildActivity(WeatherThreeDayActivity.class, next).setup().get();
		ListView days = (ListView) threeDay.findViewById(R.id.weather_three_day_lv);
		// 第一项是今天，其后各天进列表
		assertEquals(passed.weatherDatas.size() - 1, days.getAdapter().getCount());
	}
}
