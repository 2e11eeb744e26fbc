package com.talbenix.croptravel.model.param;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * setOffDate is sent under the DepDate key, as in QueryTicketParam.
 */
public class QueryTripDetailParam implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 车次
     */
    @b_2(b = "TrainNumber")
    public String trainNumber;

    /**
     * 始发站
     */
    @b_2(b = "StartStation")
    public String startStation;

    /**
     * 终点站
     */
    @b_2(b = "StopStation")
    public String stopStation;

    /**
     * 出发日期
     */
    @b_2(b = "DepDate")
    public String setOffDate;
}
