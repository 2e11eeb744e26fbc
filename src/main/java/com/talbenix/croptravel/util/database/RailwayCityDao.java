package com.talbenix.croptravel.util.database;

import com.talbenix.croptravel.model.RailwayCity;

import java.util.ArrayList;

/**
 * 铁路城市
 * <p>
 * 铁路城市操作类
 */
public interface RailwayCityDao {
	/**
	 * find all record <br>
	 */
	public ArrayList<RailwayCity> findAll();

	/**
	 * get record by cityName <br>
	 */
	public RailwayCity findByCityName(String cityName);

	/**
	 * find 3 item of recent history <br>
	 */
    public ArrayList<RailwayCity> findRecentHistory();

    /**
     * find hot cities
     */
    public ArrayList<RailwayCity> findHotCities();
	
	/**
	 * save history
	 * */
	public void saveHistory(RailwayCity city);
}
