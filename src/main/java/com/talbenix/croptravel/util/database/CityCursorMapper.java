/*
 * Converts the current row of a city cursor into a City, finding each column by name so the
 * query's column order does not matter.
 */
package com.talbenix.croptravel.util.database;

import android.database.Cursor;

import com.talbenix.croptravel.model.response.City;

public class CityCursorMapper {
	/**
	 * Reads only the row the cursor points at, so the caller must first move it onto a valid row;
	 * a column missing from the query gives index -1.
	 */
	public City toCity(Cursor cursor){
		int cnameCol = cursor.getColumnIndex("cname");
		int enameCol = cursor.getColumnIndex("ename");
		int qpyCol = cursor.getColumnIndex("qpy");
		int jpyCol = cursor.getColumnIndex("jpy");
		int codeCol = cursor.getColumnIndex("code");
		int isapCol = cursor.getColumnIndex("isap");
		int airportCol = cursor.getColumnIndex("airport");
		int searchKeyCol = cursor.getColumnIndex("searchKey");
		int countryCol = cursor.getColumnIndex("country");
		
		City city = new City();
		city.cname = cursor.getString(cnameCol);
		city.ename = cursor.getString(enameCol);
		// The qpy column is stored in the field spelled qyp.
		city.qyp = cursor.getString(qpyCol);
		city.jpy = cursor.getString(jpyCol);
		city.code = cursor.getString(codeCol);
		city.isap = cursor.getInt(isapCol);
		city.airport = cursor.getString(airportCol);
		city.searchKey = cursor.getString(searchKeyCol);
		city.country = cursor.getInt(countryCol);
		return city;
	}
}
