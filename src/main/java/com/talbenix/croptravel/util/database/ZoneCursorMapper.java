/*
 * Maps the current row of a t_zone cursor to a new Zone with cityId, zoneId and zoneName; ZoneDao
 * calls it once per row while advancing the cursor.
 */
package com.talbenix.croptravel.util.database;

import android.database.Cursor;

import com.talbenix.croptravel.model.Zone;

public class ZoneCursorMapper {
	/**
	 * Reads columns by name, so their order in t_zone doesn't matter.
	 */
	public Zone toZone(Cursor cursor){
		int cityIdCol = cursor.getColumnIndex("cityId");
		int zoneIdCol = cursor.getColumnIndex("zoneId");
		int zoneNameCol = cursor.getColumnIndex("zoneName");
		Zone zone = new Zone();
		zone.cityId = cursor.getString(cityIdCol);
		zone.zoneId = cursor.getString(zoneIdCol);
		zone.zoneName = cursor.getString(zoneNameCol);
		return zone;
	}
}
