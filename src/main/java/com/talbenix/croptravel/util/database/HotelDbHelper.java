/*
 * Opens the hotel database file at schema version 1 and creates the zone and business-area tables
 * from the SQLiteOpenHelper callbacks. Both tables use the same three text columns keyed by
 * zoneId.
 */
package com.talbenix.croptravel.util.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.talbenix.croptravel.util.AppUtils;

import java.io.File;

public class HotelDbHelper extends SQLiteOpenHelper {
	
	/**
	 * Built from the data directory and the app id; it is not passed to super, which finds the
	 * file by name alone.
	 */
	public final static String databasePath = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + File.separator
			+ AppUtils.getAppId() + File.separator + "databases"
			+ File.separator;
	public HotelDbHelper(Context context){
		// Raising this version makes SQLiteOpenHelper call onUpgrade the next time the file is
		// opened.
		this(context, "na517_hotel1.db", null, 1);
	}
	public HotelDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		// 传入数据库名，版本信息，自动创建数据库
		super(context, name, factory, version);
	}
	
	/**
	 * 创建酒店商圈表，工作地点表
	 */
	private void createHotelTables(SQLiteDatabase db)
	{
		
		String CREATE_ZONE= String.format("CREATE TABLE IF NOT EXISTS %s (%s TEXT　PRIMARY　KEY　,%s TEXT,%s TEXT)","t_zone",
				"zoneId",
				"zoneName",
				"cityId");
		// IF NOT EXISTS lets onUpgrade run these statements again without failing on tables that
		// already exist.
		db.execSQL(CREATE_ZONE);
		
		String CREATE_BUSINESSAREA = String.format("CREATE TABLE IF NOT EXISTS %s (%s TEXT　PRIMARY　KEY　,%s TEXT,%s TEXT)","t_business_area",
				"zoneId",
				"zoneName",
				"cityId");
		db.execSQL(CREATE_BUSINESSAREA);
	}
	

	@Override
	public void onCreate(SQLiteDatabase db) {
		createHotelTables(db);
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Removes every row from t_zone but keeps the table, so the create statements that follow
		// leave its schema as it was.
		db.delete("t_zone", null, null);
		createHotelTables(db);
	}
}
