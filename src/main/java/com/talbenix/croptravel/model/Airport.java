/*
 * Serializable airport entry with a code and name string and an int image value, exposed through
 * plain getters and setters with no JSON key mapping.
 */
package com.talbenix.croptravel.model;

import java.io.Serializable;

/**
 * 机场信息
 */
public class Airport implements Serializable {
	private static final long serialVersionUID = 1L;
	private String airCode;// 机场代码
	private String airName;// 机场名称
	/**
	 * Stored as an int rather than a string path, unlike AirLine's airImg.
	 */
	private int airImage;// 机场图标
	
	public String getAirCode() {
		return airCode;
	}
	public int getAirImage() {
		return airImage;
	}
	public String getAirName() {
		return airName;
	}
	public void setAirCode(String airCode) {
		this.airCode = airCode;
	}
	public void setAirImage(int airImage) {
		this.airImage = airImage;
	}
	public void setAirName(String airName) {
		this.airName = airName;
	}
	
}
