/*
 * Reads the business areas of one city from t_business_area in the hotel database and maps each
 * row with BusinessAreaCursorMapper. Each call opens the database and queries inside a
 * transaction, then in finally ends the transaction and closes the database before the cursor.
 */
package com.talbenix.croptravel.util.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talbenix.croptravel.model.HotelBusinessArea;

import java.util.ArrayList;

public class BusinessAreaDaoImpl implements BusinessAreaDao {

	private HotelDbHelper dbHelper;
	public BusinessAreaDaoImpl(Context context){
		this.dbHelper = new HotelDbHelper(context);
	}
	/**
	 * 通过cityId查询该城市的商圈
	 */
	@Override
	public ArrayList<HotelBusinessArea> getBusinessAreasByCity(String cityId) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		ArrayList<HotelBusinessArea> businessAreas = new ArrayList<HotelBusinessArea>();
		try {
			db = dbHelper.getReadableDatabase();
			// The transaction is never marked successful, and only a read runs inside it.
			db.beginTransaction();
			cursor = db.rawQuery("select * from t_business_area where cityId=?", new String[]{cityId});
			if (cursor != null) {
				while (cursor.moveToNext()) {
					businessAreas.add(new BusinessAreaCursorMapper().toBusinessArea(cursor));
				}
			}
		} catch (Exception e) {
			e.printStackTrace(); 
		}finally{
			if (db!=null) {
				db.endTransaction();
				db.close();
			}
			if (cursor!=null) {
				cursor.close();
			}
		}
		// Never null: the list is empty when nothing matched or the query failed at once.
		return businessAreas;
	}

}
