/*
 * Opens the main database file at schema version 10 and creates the Other_Msg table for pushed
 * message records. The same create step runs on first creation and on every upgrade.
 */
package com.talbenix.croptravel.util.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.AppUtils;

import java.io.File;

public class MainDbHelper extends SQLiteOpenHelper {
	public final static String databasePath = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + File.separator
			+ AppUtils.getAppId() + File.separator + "databases"
			+ File.separator;
	public MainDbHelper(Context context){
		// A stored database with a version below 10 makes SQLiteOpenHelper call onUpgrade when it
		// is opened.
		this(context, "na517.db", null, 10);
	}
	public MainDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		// 传入数据库名，版本信息，自动创建数据库
		super(context, name, null, version);
	}
	/**
	 * 创建其他推送消息记录
	 */
	private void createOtherMsgTable(SQLiteDatabase db)
	{

		// The column order here, notifyID through isRead, is the index order that
		// OtherMsgMapper.toOtherMsg reads from a select * query.
		String CRATE_Other_Msg = String.format("CREATE TABLE IF NOT EXISTS %s (%s TEXT PRIMARY KEY," +
				"%s INTEGER,%s TEXT,%s TEXT,%s TEXT,%s TEXT,%s INTEGER)",
				"Other_Msg",
				"notifyID",
				"notifyMsgType",
				"time",
				"title",
				"desc",
				"content",
				"isRead"
				);

		// 执行建表SQL语句
		AppLog.logWarn("YL", "Other_Msg: "+CRATE_Other_Msg);
		db.execSQL(CRATE_Other_Msg);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createOtherMsgTable(db);
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only creates the table when it is missing; an existing table keeps its rows and columns,
		// so a column added above would not reach an already-created table.
		createOtherMsgTable(db);
	}
}
