package com.talbenix.croptravel.model;

import com.talbenix.croptravel.model.response.FlightSearchResult;

/**
 * 单个航段信息
 */
public class FlightListInfo {
    /**
     * 航司信息
     */
    public AirLine airline;
    /**
     * 航段详细信息
     */
    public FlightSearchResult searchResult;
}
