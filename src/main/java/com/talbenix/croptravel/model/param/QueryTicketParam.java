package com.talbenix.croptravel.model.param;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * startDate is sent under DepDate, and sortType stays 0 unless set.
 */
public class QueryTicketParam  implements Serializable {

    private static final long serialVersionUID = 1L;

    /**始发站*/
    @b_2(b="StartStation")
    public String startStation;

    /**终点站*/
    @b_2(b="StopStation")
    public String stopStation;

    /**出发日期*/
    @b_2(b="DepDate")
    public String startDate;

    /**排序类型*/
    @b_2(b="SortType")
    public int sortType;

}
