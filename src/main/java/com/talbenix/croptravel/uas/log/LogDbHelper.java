/*
 * Opens or creates the local SQLite database that keeps logs, creating table log the first time it
 * is opened.
 */
package com.talbenix.croptravel.uas.log;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 上传失败的日志存放处：表 log（id, type, content）。
 */
public class LogDbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "na517_log.db";
	/**
	 * Raising this value runs onUpgrade, which drops table log with all stored rows and recreates
	 * it empty.
	 */
	private static final int DB_VERSION = 1;

	public LogDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// AUTOINCREMENT keeps ids from being reused after rows are deleted.
		db.execSQL("CREATE TABLE IF NOT EXISTS log (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, content TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS log");
		onCreate(db);
	}
}
