package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;

import java.io.Serializable;
import java.util.List;

public class WeatherInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	@b_2(b = "City")
	public String city;
	@b_2(b = "CurrentTemperature")
	public String currentTemperature;
	@b_2(b = "Time")
	public String time;
	@b_2(b = "Pm25")
	public String pm25;
	/**
	 * A list of WeatherData annotated Result; errorMsg uses ErrorMsg rather than ErrMsg.
	 */
	@b_2(b = "Result")
	public List<WeatherData> weatherDatas;
	
	@b_2(b = "ErrorMsg")
	public String errorMsg;
	
	

}
