/*
 * Shows WeatherData items from BaseListAdapter's items list, one row per day. Each bind looks up
 * the day and night icons by picture key in WeatherIconMap, falling back to an undefined icon. It
 * labels the row with startDate plus position + 1 days and splits the temperature string on "~"
 * into a day part and a night part. The row's nine views are cached in a WeatherViewHolder stored
 * as the view tag.
 */
package com.talbenix.croptravel.util.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbenix.croptravel.model.response.WeatherData;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.DateUtil;
import com.talbenix.croptravel.util.WeatherIconMap;
import com.talbenix.croptravel.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class WeatherAdapter extends BaseListAdapter<WeatherData> {

	/** dayPicture对应的白天天气图标 */
	private Map<String, Integer> dayIconMap = new HashMap<String, Integer>();
	/** nightPicture 对应的晚上天气图片 */
	private Map<String, Integer> nightIconMap = new HashMap<String, Integer>();
	/**
	 * Must parse with the yyyy-MM-dd pattern, because getView parses it again on every bind.
	 */
	private String startDate; // 请求参数中的开始日期
	/** 一天的毫秒数 */
	private long oneDayMillis = 24 * 60 * 60 * 1000;
	/** 时间格式化 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
	/** activity引用 */
	private Context context;

	public WeatherAdapter(Activity activity, String startDate) {
		super(activity);
		this.context = activity;
		this.startDate = startDate;
	}
	
	/**
	 * "25 ~ 18℃" splits into "25 " and " 18℃". A string without "~" gives one element, so the
	 * index 1 read in getView throws ArrayIndexOutOfBoundsException.
	 */
	private String[] splitTemperature(String temp) {
		String[] ret = temp.split("~");
		return ret;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        WeatherViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_weather_three_day_list, null);

            holder = new WeatherViewHolder(this);
			holder.dayIconView = (ImageView) convertView.findViewById(R.id.iv_weather_day);
			holder.nightIconView = (ImageView) convertView.findViewById(R.id.iv_weather_night);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_weather_date);
			holder.dayTemperatureView = (TextView) convertView.findViewById(R.id.tv_weather_day_temperature);
			holder.dayWeatherView = (TextView) convertView.findViewById(R.id.tv_weather_day_weather);
			holder.dayWindView = (TextView) convertView.findViewById(R.id.tv_weather_day_wind);
			holder.nightTemperatureView = (TextView) convertView.findViewById(R.id.tv_weather_night_temperature);
			holder.nightWeatherView = (TextView) convertView.findViewById(R.id.tv_weather_night_weather);
			holder.nightWindView = (TextView) convertView.findViewById(R.id.tv_weather_night_wind);

            convertView.setTag(holder);
		} else {
            holder = (WeatherViewHolder) convertView.getTag();
        }

		// 设置每天的天气数据
		final WeatherData weather = items.get(position);
		// 设置天气图标
		dayIconMap = WeatherIconMap.getDayIconMap();
		// Both map fields are replaced on every bind with the maps returned by WeatherIconMap.
		nightIconMap = WeatherIconMap.getNightIconMap();
		// The containsKey check keeps get from returning null, which would fail when unboxed for
		// setImageResource.
		if (dayIconMap.containsKey(weather.dayPicture)) {
			holder.dayIconView.setImageResource(dayIconMap.get(weather.dayPicture));
		} else {
			holder.dayIconView.setImageResource(R.drawable.undefined);
		}
		if (nightIconMap.containsKey(weather.nightPicture)) {
			holder.nightIconView.setImageResource(nightIconMap.get(weather.nightPicture));
		} else {
			holder.nightIconView.setImageResource(R.drawable.undefined);
		}
		// 设置日期
		Date dateFirst = DateUtil.parseDate(startDate, "yyyy-MM-dd");
		// Row 0 is one day after startDate. Row 2 adds 3 × 86,400,000 ms, which is three days
		// after it.
		Date afterDate = new Date(dateFirst.getTime() + (position + 1) * (oneDayMillis));
		String dates = dateFormat.format(afterDate);
		AppLog.logWarn("TL", "时间:"+ afterDate.toString());
		// The label is the MM月dd日 form of the computed date, followed by the item's own date text.
		holder.dateView.setText(dates + " " + weather.date);

		// 设置每天的温度等信息
		String[] temperature = splitTemperature(weather.temperature);
        StringBuffer temperatureBuffer = new StringBuffer();
        // For "25 ~ 18℃" the day view shows "25℃" because ℃ is appended after trimming. The night
        // view shows the trimmed "18℃" as it is.
        holder.dayTemperatureView.setText(temperatureBuffer.append(temperature[0].trim()).append("℃").toString());
		holder.nightTemperatureView.setText(temperature[1].trim());
		// The day and night views get the same weather and wind fields.
		holder.dayWeatherView.setText(weather.weather);
		holder.nightWeatherView.setText(weather.weather);
		holder.dayWindView.setText(weather.wind);
		holder.nightWindView.setText(weather.wind);

		return convertView;
	}
}
