/*
 * Builds lookup tables from weather codes to drawable ids; the night table is the day table with
 * two entries replaced.
 */
package com.talbenix.croptravel.util;

import java.util.HashMap;

import com.talbenix.croptravel.R;

/**
 * 天气图片代码（服务器 GetWeather 返回的 DayPicture / NightPicture，如 qing、duoyun）到图标的对照。
 * 不在表中的代码由调用方显示 R.drawable.undefined。
 */
public final class WeatherIconMap {

	private WeatherIconMap() {
	}

	/** 白天的图标 */
	public static HashMap<String, Integer> getDayIconMap() {
		// A new map on every call, so a caller may change it without touching the maps other
		// callers hold.
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		map.put("qing", R.drawable.weather_qing);
		map.put("duoyun", R.drawable.weather_duoyun);
		map.put("yin", R.drawable.weather_yin);
		map.put("xiaoyu", R.drawable.weather_xiaoyu);
		map.put("zhongyu", R.drawable.weather_zhongyu);
		map.put("dayu", R.drawable.weather_dayu);
		map.put("leizhenyu", R.drawable.weather_leizhenyu);
		map.put("xue", R.drawable.weather_xue);
		map.put("wu", R.drawable.weather_wu);
		// Codes not listed return null from get, so check before unboxing to int.
		return map;
	}

	/** 夜间的图标：晴和多云有夜间的样子，其余同白天 */
	public static HashMap<String, Integer> getNightIconMap() {
		// Starts from a fresh day map and overwrites only qing and duoyun.
		HashMap<String, Integer> map = getDayIconMap();
		map.put("qing", R.drawable.weather_qing_night);
		map.put("duoyun", R.drawable.weather_duoyun_night);
		return map;
	}

	/** 同 getDayIconMap */
	public static HashMap<String, Integer> getIcons() {
		return getDayIconMap();
	}
}
