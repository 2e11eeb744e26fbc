/*
 * Builds a City from the cursor's current row, filling only cname and code and leaving every other
 * field at its default.
 */
package com.talbenix.croptravel.util.database;

import android.database.Cursor;

import com.talbenix.croptravel.model.response.City;

public class HotCityCursorMapper {
	public City toHotCity(Cursor cursor){
		int cnameCol = cursor.getColumnIndex("cname");
		int codeCol = cursor.getColumnIndex("code");
		City city = new City();
		city.cname = cursor.getString(cnameCol);
		city.code = cursor.getString(codeCol);
		return city;
	}
}
