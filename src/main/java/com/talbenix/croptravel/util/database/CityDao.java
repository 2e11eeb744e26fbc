package com.talbenix.croptravel.util.database;

import com.talbenix.croptravel.model.response.City;

import java.util.ArrayList;

/**
 * City数据访问接口
 */
public interface CityDao {
	/**
	 * 通过城市名获取城市对象
	 */
	public City findCityByName(String cityName);
    /**
     * 获取country为1的城市
     */
    public ArrayList<City> getAllCities();
    /**
     * 查询本地历史城市
     */
    public ArrayList<City> getHistoryCities();
    /**
     * 获取热门城市
     */
    public ArrayList<City> getHotCities();
}
