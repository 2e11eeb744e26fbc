/*
 * Airline record that fastjson fills by mapping the JSON keys code, simple_name, name and phone
 * onto private fields. airImg has no JSONField, so it binds by its own property name. getPhone and
 * getSimpleName turn a null or empty value into "" so callers can show them directly. The other
 * getters return the raw value, which may be null.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.talbenix.croptravel.util.StringUtils;

import java.io.Serializable;

/**
 * 航空公司
 */
public class AirLine implements Serializable {
	private static final long serialVersionUID = 1L;
	// 航空公司代码
	@JSONField(name = "code")
	private String airCode;
	// 航空公司简称
	@JSONField(name = "simple_name")
	private String simpleName;
	// 航空公司名称
	@JSONField(name = "name")
	private String airName;
	// 航空公司图标
	private String airImg;
	// 航空公司电话
	@JSONField(name = "phone")
	private String phone;

	/**
	 * Returns the class's serialVersionUID constant, which is 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAirCode() {
		return airCode;
	}

	public String getAirImg() {
		return airImg;
	}

	public String getAirName() {
		return airName;
	}

	public String getPhone() {
		// StringUtils.isEmpty covers null, so this getter never returns null.
		if(StringUtils.isEmpty(phone))
			return "";
		return phone;
	}
	
	public String getSimpleName() {
		if(StringUtils.isEmpty(simpleName))
			return "";
		return simpleName;
	}

	public void setAirCode(String airCode) {
		this.airCode = airCode;
	}

	public void setAirImg(String airImg) {
		this.airImg = airImg;
	}

	public void setAirName(String airName) {
		this.airName = airName;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSimpleName(String simpleName) {
		this.simpleName = simpleName;
	}

}
