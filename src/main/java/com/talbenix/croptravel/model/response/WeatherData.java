package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;

import java.io.Serializable;

public class WeatherData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Every value, including Date and Temperature, is held as a string; nothing is parsed here.
	 */
	@b_2(b = "Date")
	public String date;
	@b_2(b = "DayPicture")
	public String dayPicture;
	@b_2(b = "NightPicture")
	public String nightPicture;
	@b_2(b = "Temperature")
	public String temperature;
	@b_2(b = "Weather")
	public String weather;
	@b_2(b = "Wind")
	public String wind;
}
