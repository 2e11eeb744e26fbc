/*
 * One day's forecast as text fields: date, day and night pictures, temperature, weather and wind.
 * WeatherInfo holds a list of these under its Result key.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class WeatherData implements Serializable {

	private static final long serialVersionUID = 1L;

	@JSONField(name = "Date")
	public String date;
	@JSONField(name = "DayPicture")
	public String dayPicture;
	@JSONField(name = "NightPicture")
	public String nightPicture;
	@JSONField(name = "Temperature")
	public String temperature;
	@JSONField(name = "Weather")
	public String weather;
	@JSONField(name = "Wind")
	public String wind;
}
