/*
 * Maps RailwayCity objects to and from rows of the railway city tables, reading columns by name
 * and stamping the save time when writing.
 */
package com.talbenix.croptravel.util.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.talbenix.croptravel.model.RailwayCity;

public class RailwayCityMapper{
	
	/**
	 * 从当前cursor对象转化为具体实例
	 * @param cursor    游标对象
	 * @return     具体实例
	 */
	public RailwayCity fromCursor(Cursor cursor){
	
		// Looking indices up by name lets one method read railway_city, railway_hotcity and
		// history_city rows whatever their column order, provided each table has all nine columns.
		int nCityID = cursor.getColumnIndex("cityID");
		int nCityCode = cursor.getColumnIndex("cityCode");
		int nCityName = cursor.getColumnIndex("cityName");
		int nTeleCode = cursor.getColumnIndex("teleCode");
		int nPinyin = cursor.getColumnIndex("pinyin");
		int nShortPinyin = cursor.getColumnIndex("shortPinyin");
		int nStationID = cursor.getColumnIndex("stationID");
		int nNa517CityID = cursor.getColumnIndex("na517CityID");
		int nAddTime = cursor.getColumnIndex("addTime");
		
		RailwayCity rc = new RailwayCity();
		rc.cityID = cursor.getInt(nCityID);
		rc.cityCode = cursor.getString(nCityCode);
		rc.cityName = cursor.getString(nCityName);
		rc.teleCode = cursor.getString(nTeleCode);
		rc.pinyin = cursor.getString(nPinyin);
		rc.shortPinyin = cursor.getString(nShortPinyin);
		rc.stationID = cursor.getInt(nStationID);
		rc.na517CityID = cursor.getInt(nNa517CityID);
		rc.addTime = cursor.getString(nAddTime);
		
		return rc;
	}
	
	/**
	 * 转为数据库能够表示的内容
	 * @param rc 铁路城市
	 * @return 表示结构的数据
	 */
	public ContentValues toContentValues(RailwayCity rc){
		ContentValues values = new ContentValues();
		values.put("cityID", rc.cityID);
		values.put("cityCode", rc.cityCode);
		values.put("cityName", rc.cityName);
		values.put("teleCode", rc.teleCode);
		values.put("pinyin", rc.pinyin);
		values.put("shortPinyin", rc.shortPinyin);
		values.put("stationID", rc.stationID);
		values.put("na517CityID", rc.na517CityID);	
		// addTime ignores any value held on rc and is the current epoch milliseconds, written as a
		// number but read back by fromCursor as a string.
		values.put("addTime", System.currentTimeMillis());
		return values;
	}
	
}
