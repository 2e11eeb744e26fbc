/*
 * Reads airline rows from the main database through one shared MainDbHelper and returns either one
 * airline's name for a code or every row mapped to AirLine objects. A static table separately maps
 * two-letter airline codes to integer resource values. Each query method opens a readable
 * database, walks the cursor, then closes the cursor and the database before returning, so no
 * connection is held between calls.
 */
package com.talbenix.croptravel.util.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talbenix.croptravel.model.AirLine;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AirLineDao {

	/**
	 * Created lazily by getInstance and then reused, so only the Context given on the first call
	 * is ever stored.
	 */
	private static AirLineDao instance = null;
	private MainDbHelper dbHelper;
	private Context context;

	private AirLineDao(Context context) {
		this.dbHelper = new MainDbHelper(context);
		this.context = context;
	}

	/**
	 * Every call after the first returns the same object; the context passed on later calls has no
	 * effect.
	 */
	public static AirLineDao getInstance(Context context) {
		if (instance == null) {
			instance = new AirLineDao(context);
		}
		return instance;
	}

	/**
	 * 根据航空的code获取航空名字
	 */
	public String getAirName(String code) {
		// Stays empty when code is null or empty or when no row matches, so a missing airline
		// gives an empty string.
		String airName = "";
		if(!StringUtils.isEmpty(code)){
			SQLiteDatabase db =  dbHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery("select * from airline where aircode=?",
					new String[] { code });
			if (cursor != null) {
				// If several rows share the code, each pass overwrites airName, so the last row
				// read wins.
				while (cursor.moveToNext()) {
					airName = cursor.getString(cursor
							.getColumnIndex("airname"));
				}
				cursor.close();
			}
			// Closed after every lookup; the next call reopens it through dbHelper.
			db.close();
		}
		return airName;
	}

	/**
	 * 获取航空公司信息
	 */
	public ArrayList<AirLine> getAllAirLines() {
		// Returned empty when the airline table has no rows.
		ArrayList<AirLine> airLlnes = new ArrayList<AirLine>();
		SQLiteDatabase db =  dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from airline", null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				AirLine airLine = new AirLine();
				airLine.setAirName(cursor.getString(cursor
						.getColumnIndex("airname")));
				airLine.setAirCode(cursor.getString(cursor
						.getColumnIndex("aircode")));
				airLine.setAirImg(cursor.getString(cursor
						.getColumnIndex("airimg")));
				airLlnes.add(airLine);
			}
			cursor.close();
		}
		db.close();
		return airLlnes;
	}

	/**
	 * 获取航空图片配置
	 */
	public static HashMap<String, Integer> getAirImageMap() {
		// A new map is built on every call, so callers may change it freely; most values are
		// drawable resource ids.
		HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
		hashMap.put("3U", R.drawable.cd);
		hashMap.put("8L", R.drawable.xp);
		hashMap.put("BK", R.drawable.bk);
		hashMap.put("CA", R.drawable.ca);
		hashMap.put("CN", R.drawable.cn);
		hashMap.put("CZ", R.drawable.cz);
		hashMap.put("EU", R.drawable.eu);
		hashMap.put("FM", R.drawable.fm);
		hashMap.put("G5", R.drawable.g5);
		hashMap.put("GJ", R.drawable.gj);
		hashMap.put("GS", R.drawable.gs);
		hashMap.put("HO", R.drawable.ho);
		hashMap.put("HU", R.drawable.hu);
		hashMap.put("JD", R.drawable.jd);
		hashMap.put("JR", R.drawable.jr);
		hashMap.put("KN", R.drawable.kn);
		hashMap.put("KY", R.drawable.ky);
		hashMap.put("MF", R.drawable.mf);
		hashMap.put("MU", R.drawable.mu);
		hashMap.put("NS", R.drawable.ns);
		hashMap.put("PN", R.drawable.pn);
		hashMap.put("SC", R.drawable.sc);
		hashMap.put("TV", R.drawable.tv);
		hashMap.put("VD", 1);
		hashMap.put("XO", 1);
		hashMap.put("YI", R.drawable.yi);
		hashMap.put("YF", 1);
		hashMap.put("ZH", R.drawable.zh);
		hashMap.put("DZ", R.drawable.dz);
		hashMap.put("DR", R.drawable.dr);
		hashMap.put("QW", R.drawable.qw);
		hashMap.put("UQ", R.drawable.uq);
		return hashMap;
	}
}
