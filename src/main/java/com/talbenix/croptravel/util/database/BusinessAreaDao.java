/*
 * Contract for looking up the business areas that belong to one city id.
 */
package com.talbenix.croptravel.util.database;

import com.talbenix.croptravel.model.HotelBusinessArea;

import java.util.ArrayList;

public interface BusinessAreaDao {
	/**
	 * 通过cityId查询商圈列表
	 */
	public ArrayList<HotelBusinessArea> getBusinessAreasByCity(String cityId);
}
