/*
 * Defines the hotel-order table, six text columns keyed by orderId, and creates it from the
 * SQLiteOpenHelper create and upgrade callbacks.
 */
package com.talbenix.croptravel.util.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.talbenix.croptravel.util.AppUtils;

import java.io.File;

public class HotelOrderDbHelper extends SQLiteOpenHelper {
	
	public final static String databasePath = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + File.separator
			+ AppUtils.getAppId() + File.separator + "databases"
			+ File.separator;
	/**
	 * The only constructor; being protected, it can be reached only from this package or from
	 * subclasses.
	 */
	protected HotelOrderDbHelper(){
		super(null, null, 0, null);
	}
	/**
	 * 创建酒店订单表
	 */
	private void createHotelOrderTable(SQLiteDatabase db)
	{
		String CRATE_HOTEL_ORDER = String.format("CREATE TABLE IF NOT EXISTS %s (%s TEXT　PRIMARY　KEY　,%s TEXT,%s TEXT,%s TEXT,%s TEXT,%s TEXT)","t_hotel_order",
				"orderId",
				"name",
				"time",
				"price",
				"status",
				"createTime");
		db.execSQL(CRATE_HOTEL_ORDER);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		createHotelOrderTable(db);
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Clears t_zone before running the create statement again; existing t_hotel_order rows are
		// kept because IF NOT EXISTS skips a table that is already there.
		db.delete("t_zone", null, null);
		createHotelOrderTable(db);
	}
}
