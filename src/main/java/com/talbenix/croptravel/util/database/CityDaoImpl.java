/*
 * Serves city data: country-filtered lists and name lookups read fcitys, and hot cities read
 * hotcitys, both in the MainDbHelper database, while history cities come from the history_city
 * preferences. Each database method opens the database, maps rows through a cursor mapper, then
 * closes the cursor and the database before returning, so no handle stays open between calls. The
 * stored context is used only for the preferences read.
 */
package com.talbenix.croptravel.util.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talbenix.croptravel.model.response.City;
import com.talbenix.croptravel.util.PreferenceHelper;
import com.talbenix.croptravel.util.StringUtils;

import java.util.ArrayList;

/**
 * 城市数据访问实现
 */
public class CityDaoImpl implements CityDao {
	private  MainDbHelper dbHelper;
	private  Context context;
	public CityDaoImpl(Context context){
		dbHelper = new MainDbHelper(context);
		this.context = context;
	}

	/**
	 * 获取本地存储城市
	 */
	private ArrayList<City> getCitiesByCountry(int isApt){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// The int is bound as text, so 1 is sent as "1"; the list is empty, not null, when no row
		// matches.
		Cursor cursor = db.rawQuery("select * from fcitys where country = ?", new String[]{String.valueOf(isApt)});
		ArrayList<City> citys = new ArrayList<City>();
		if(cursor!=null){
			while(cursor.moveToNext()){
				citys.add(new CityCursorMapper().toCity(cursor));
			}
			cursor.close();
		}
		db.close();
		return citys;
	}
	/**
	 * 获取country为1的城市
	 */
	@Override
	public ArrayList<City> getAllCities(){
		return getCitiesByCountry(1);
	}
	
	/**
	 * 根据城市名称获取城市City对象
	 */
	@Override
	public City findCityByName(String cityName){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Returns the first row with exactly this cname, or null when none matches; a null name is
		// turned into the text "null" by String.valueOf.
		Cursor cursor = db.rawQuery("select * from fcitys where cname = ?", new String[]{String.valueOf(cityName)});
		City city = null;
		if(cursor!=null){
			// On a new cursor moveToNext lands on the first row, so only one City is built even
			// when several rows share the name.
			if(cursor.moveToNext()){
				city = new CityCursorMapper().toCity(cursor);
			}
			cursor.close();
		}
		db.close();
		return city;
	}
	/**
	 * 获取历史城市
	 */
	@Override
	public ArrayList<City> getHistoryCities() {
		// Reads up to three recent cities from the history_city preferences in first, second,
		// third order; a slot with an empty name is skipped, and only cname and code are filled.
		PreferenceHelper historyCity = new PreferenceHelper(context,"history_city");
		ArrayList<City> citys = new ArrayList<City>();
		//第一个历史城市
		String firstCityStr = historyCity.getString("firstcity", "");
		String firstCode = historyCity.getString("firstcode", "");
		City firstCity = new City();
		if(!StringUtils.isEmpty(firstCityStr)){
			firstCity.cname=firstCityStr;
			firstCity.code=firstCode;
			citys.add(firstCity);
		}
		String secondCityStr = historyCity.getString("secondcity", "");
		String secondCode = historyCity.getString("secondcode", "");
		if(!StringUtils.isEmpty(secondCityStr)){
			City secondCity = new City();
			secondCity.cname=secondCityStr;
			secondCity.code=secondCode;
			citys.add(secondCity);
		}
		String thirdCityStr = historyCity.getString("thirdcity", "");
		String thirdCode = historyCity.getString("thirdcode", "");
		if(!StringUtils.isEmpty(thirdCityStr)){
			City thirdCity = new City();
			thirdCity.cname=thirdCityStr;
			thirdCity.code=thirdCode;
			citys.add(thirdCity);
		}
		// Example: firstcity empty and secondcity and thirdcity set gives a two-element list,
		// second then third, with no null gap.
		return citys;
	}
	/**
	 * Maps each hotcitys row to a City holding only cname and code, in the order SQLite returns
	 * them; an empty table gives an empty list.
	 */
	@Override
	public ArrayList<City> getHotCities() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT * from hotcitys",null);
		ArrayList<City> citys = new ArrayList<City>();
		if(cursor!=null){
			while(cursor.moveToNext()){
				citys.add(new HotCityCursorMapper().toHotCity(cursor));
			}
			cursor.close();
		}
		db.close();
		return citys;
	}
	
	
	
}
