/*
 * Hot-city payload: the city count, held as a string, and the City list.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 热门城市
 */
public class HotCity {

    @JSONField(name = "CityCount")
    public String cityCount;

    @JSONField(name = "CityList")
    public ArrayList<City> cityList;

}
