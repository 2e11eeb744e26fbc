package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;

import java.util.ArrayList;

/**
 * 热门城市
 */
public class HotCity {

    /**
     * Held as a String, so parse it before doing arithmetic.
     */
    @b_2(b = "CityCount")
    public String cityCount;

    /**
     * Elements compare equal by code or by name; see City.equals.
     */
    @b_2(b = "CityList")
    public ArrayList<City> cityList;

}
