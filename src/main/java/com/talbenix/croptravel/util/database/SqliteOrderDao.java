/*
 * Keeps railway orders in the SQLite table t_railway_order through a RailwayDatabaseHelper built
 * from the given Context. Each method opens its own database handle and closes it before it
 * returns, so no connection is held between calls. Errors from the SQL statements are printed and
 * swallowed: the caller sees an empty string or an unchanged table, not an exception.
 */
package com.talbenix.croptravel.util.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talbenix.croptravel.model.RailwayOrder;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.StringUtils;

public class SqliteOrderDao implements OrderDao {

	private RailwayDatabaseHelper dbHelper;
	
	public SqliteOrderDao(Context context){
		dbHelper = new RailwayDatabaseHelper(context);
	}
	
	/**
	 * Either argument may be null. The cursor is closed before the database.
	 */
	private void closeResources(Cursor cursor,SQLiteDatabase db){
		if( cursor != null) cursor.close();
		if( db != null) db.close();
	}
	@Override
	public String getAllOrderNumbers() {
		Cursor cursor = null;
		SQLiteDatabase sqliteDB = null;
		StringBuilder result = new StringBuilder();
		try {
			sqliteDB = dbHelper.getReadableDatabase();
			// Sorting by orderCreatTime descending gives the newest-first order of the joined
			// result.
			cursor = sqliteDB.rawQuery("select orderNumber from t_railway_order order by orderCreatTime desc", null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					AppLog.logInfoTagged("RailwayOrder", "--------" + cursor.getString(cursor.getColumnIndex("orderNumber")));
					result.append(cursor.getString(cursor.getColumnIndex("orderNumber"))).append("|");
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (sqliteDB != null) sqliteDB.close();
			if (cursor != null) cursor.close();
		}
		String rst = result.toString();
		// Each row appends a trailing "|", so the last one is cut off here. With no rows rst is
		// already empty.
		if (!StringUtils.isEmpty(rst) && rst.endsWith("|")) { // 去掉结尾的|
			rst = rst.substring(0, rst.length() - 1);
		}
		return rst;
	}

	@Override
	public void insertOrder(RailwayOrder order) {
		SQLiteDatabase sqliteDB = dbHelper.getWritableDatabase();
		try{
			// SQLiteDatabase.insert signals a failed insert by returning -1 rather than throwing,
			// and that return value is not read.
			sqliteDB.insert("t_railway_order", null, new RailwayOrderValues().toContentValues(order));
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		finally {
			// Only the database is passed, since insert opens no cursor.
			closeResources(null, sqliteDB);
		}
	}

	@Override
	public void updateOrderStatus(RailwayOrder order, int status) {
		SQLiteDatabase sqliteDB = dbHelper.getWritableDatabase();
		try{
			String updateSql = "update t_railway_order set orderStatus= ? where  orderNumber= ? ";
            // status and orderID are bound as arguments, not spliced into the SQL text. If no row
            // has that orderNumber, zero rows change and nothing is reported.
            sqliteDB.execSQL(updateSql, new Object[]{status, order.orderID});
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		finally {
			closeResources(null, sqliteDB);
		}
		
	}

}
