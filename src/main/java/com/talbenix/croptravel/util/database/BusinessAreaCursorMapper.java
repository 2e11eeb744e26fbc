/*
 * Turns the current row of a business-area cursor into a new HotelBusinessArea. It reads that one
 * row and never moves the cursor, so the caller advances it, as BusinessAreaDaoImpl does once per
 * row.
 */
package com.talbenix.croptravel.util.database;

import android.database.Cursor;

import com.talbenix.croptravel.model.HotelBusinessArea;

public class BusinessAreaCursorMapper {
	/**
	 * Uses the same zoneId, zoneName and cityId columns as ZoneCursorMapper, read by name.
	 */
	public HotelBusinessArea toBusinessArea(Cursor cursor){
		int cityIdCol = cursor.getColumnIndex("cityId");
		int zoneIdCol = cursor.getColumnIndex("zoneId");
		int zoneNameCol = cursor.getColumnIndex("zoneName");
		HotelBusinessArea businessArea = new HotelBusinessArea();
		businessArea.cityId = cursor.getString(cityIdCol);
		businessArea.zoneId = cursor.getString(zoneIdCol);
		businessArea.zoneName = cursor.getString(zoneNameCol);
		return businessArea;
	}
}
