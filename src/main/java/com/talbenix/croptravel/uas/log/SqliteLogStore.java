/*
 * Stores log entries in a SQLite table named log through a LogDbHelper, opening the database for
 * each call and closing it before returning. A call to insertLogs writes one row for each element
 * of the chosen JSON array inside a single transaction, and clearLogs empties the table but keeps
 * it.
 */
package com.talbenix.croptravel.uas.log;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.talbenix.croptravel.util.AppLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class SqliteLogStore implements LogStore {

	private LogDbHelper dbHelper;
	private SQLiteDatabase database;
	
	public SqliteLogStore(Context context) {
		dbHelper = new LogDbHelper(context);
		
	}

	@Override
	public void insertLogs(int type, JSONObject logs) {
		
		try {
			database = dbHelper.getWritableDatabase();
			database.beginTransaction();
			AppLog.logWarn("TAG","数据库插入数据：" + logs.toString());
			JSONArray array = new JSONArray();
			// Type codes 1, 2, 4 and 5 pick the errInfo, startInfo, clickInfo and activityInfo
			// arrays; any other type keeps the empty array, so no rows are written. If the key is
			// absent, optJSONArray returns null, the next line throws, the catch swallows it and
			// nothing is committed.
			switch (type) {
			case 1://errInfo
				array=logs.optJSONArray("errInfo");
				break;
				
			case 2://startInfo
				array=logs.optJSONArray("startInfo");
				break;
				
			case 4://clickInfo
				array=logs.optJSONArray("clickInfo");
				break;
				
			case 5://activityInfo
				array=logs.optJSONArray("activityInfo");
				break;
			
			default:
				break;
			}
			AppLog.logWarn("TAG","array: "+array.toString());
			for (int i = 0, size = array.length(); i < size; i++) {
				// The null first value lets SQLite assign the row id; each row holds the type code
				// and one array element.
				database.execSQL("INSERT INTO log VALUES(null, ?, ?)",
						new Object[] { type, array.opt(i) });
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// endTransaction commits only if setTransactionSuccessful was reached, so any earlier
			// exception rolls back every row of the batch.
			if (null != database && database.isOpen()) {
				database.endTransaction();
				database.close();
			}
		}
	}

	@Override
	public void clearLogs() {
		database = dbHelper.getWritableDatabase();
		try {
			//只清除数据，不删除表
			database.delete("log", null, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != database && database.isOpen()) {
				database.close();
			}
		}
	}

}
