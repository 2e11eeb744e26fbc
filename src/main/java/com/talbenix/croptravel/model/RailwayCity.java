/*
 * Railway city entry holding pinyin and shortPinyin, cityCode and teleCode, cityName, the numeric
 * cityID, stationID and na517CityID, and addTime as text.
 */
package com.talbenix.croptravel.model;

import java.io.Serializable;

/**
 * <br>
 * 类描述：铁路城市实体类<br>
 */
public class RailwayCity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String pinyin;
    public int cityID;
    public String cityCode;
    public String shortPinyin;
    public String teleCode;
    public String cityName;
    public int stationID;
    public int na517CityID;
    public String addTime;

}
