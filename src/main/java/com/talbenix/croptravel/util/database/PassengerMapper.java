/*
 * Converts between Passenger objects and t_passenger1 rows, writing columns by name and reading
 * them by position.
 */
package com.talbenix.croptravel.util.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.talbenix.croptravel.model.Passenger;

public class PassengerMapper{
	/**
	 * 转为数据库能够表示的内容
	 * @param pp 乘机人
	 * @return 表示结构的数据
	 */
	public ContentValues toContentValues(Passenger pp){
		// 把人员信息填充到ContentValues
		ContentValues values = new ContentValues();
		// Ten columns are written; insertTime is never set, so rows inserted through this map
		// leave it NULL.
		values.put("name",pp.name);
		values.put("qpy", pp.qpy);
		values.put("jpy",pp.jpy);
		values.put("pType",pp.pType);
		values.put("idType",pp.idType);
		values.put("idNo", pp.idNumber);
		values.put("phoneNo", pp.phoneNo);
		values.put("dataType",pp.dataType);		
		values.put("keyId", pp.keyId);
		values.put("modifyTime", pp.modifyTime);
		return values;
	}
	
	/**
	 * 从当前cursor对象转化为具体实例
	 * @param cursor 游标对象
	 * @return 具体实例
	 */
	public Passenger fromCursor(Cursor cursor){
		Passenger pp = new Passenger();
		// Indices 0 to 9 follow the CREATE TABLE column order, so this works only on select * from
		// that table and would shift if a column were added before modifyTime.
		pp.name = cursor.getString(0);
		pp.qpy = cursor.getString(1);
		pp.jpy = cursor.getString(2);
		pp.pType = cursor.getString(3);
		pp.idType = cursor.getInt(4);
		pp.idNumber = cursor.getString(5);	
		pp.phoneNo = cursor.getString(6);
		pp.dataType = cursor.getInt(7);
		pp.keyId = cursor.getString(8);
		pp.modifyTime = cursor.getString(9);
		return pp;
	}
}
