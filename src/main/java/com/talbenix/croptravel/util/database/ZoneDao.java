/*
 * Implements ZoneProvider by reading one city's rows from the hotel database and mapping each row
 * with ZoneCursorMapper.
 */
package com.talbenix.croptravel.util.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talbenix.croptravel.model.Zone;

import java.util.ArrayList;

public class ZoneDao implements ZoneProvider {
	private HotelDbHelper dbHelper;
	public ZoneDao(Context context){
		this.dbHelper = new HotelDbHelper(context);
	}

	@Override
	public ArrayList<Zone> queryZones(String cityId) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		ArrayList<Zone> zones = new ArrayList<Zone>();
		// Any exception is printed and swallowed, so callers get the zones read before the
		// failure, possibly none.
		try {
			db = dbHelper.getReadableDatabase();
			db.beginTransaction();
			cursor = db.rawQuery("select * from t_zone where cityId=?", new String[]{cityId});
			if (cursor != null) {
				while (cursor.moveToNext()) {
					zones.add(new ZoneCursorMapper().toZone(cursor));
				}
			}
		} catch (Exception e) {
			e.printStackTrace(); 
		}finally{
			if (db!=null) {
				// Ended without setTransactionSuccessful, so it rolls back; the query made no
				// changes.
				db.endTransaction();
				db.close();
			}
			if (cursor!=null) {
				cursor.close();
			}
		}
		return zones;
	}

}
