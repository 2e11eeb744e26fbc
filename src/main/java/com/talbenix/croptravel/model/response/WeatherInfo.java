/*
 * Weather reply for a city: current temperature, time, PM2.5 and error text. The daily forecast
 * list is read from the Result key into weatherDatas as WeatherData entries.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class WeatherInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	@JSONField(name = "City")
	public String city;
	@JSONField(name = "CurrentTemperature")
	public String currentTemperature;
	@JSONField(name = "Time")
	public String time;
	@JSONField(name = "Pm25")
	public String pm25;
	@JSONField(name = "Result")
	public List<WeatherData> weatherDatas;
	
	@JSONField(name = "ErrorMsg")
	public String errorMsg;
	
	

}
