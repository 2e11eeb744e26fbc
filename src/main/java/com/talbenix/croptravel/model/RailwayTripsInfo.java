package com.talbenix.croptravel.model;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * 火车班次信息, 一个车次
 *
 */
public class RailwayTripsInfo implements Serializable{
    /**
     * Times and the duration are Strings and the day count an int; nothing in this class parses or
     * checks them.
     */
    @b_2(b = "TrainType")
    public String railwayTrainType;
    @b_2(b = "TrainNumber")
    public String railwayTrainNumber;
    @b_2(b = "StartStation")
    public String railwayStartStation;
    @b_2(b = "DepTime")
    public String railwayStartTime;
    @b_2(b = "StopStation")
    public String railwayEndStaion;
    @b_2(b = "ArrTime")
    public String railwayEndTime;
    @b_2(b = "RailwayDuringTime")
    public String railwayDuringTime;
    @b_2(b = "RailwayLastDay")
    public int railwayLastsDay;
    @b_2(b = "TicketMinimumFee")
    public double railwayTicketMinimumFee;
    @b_2(b = "TicktesLeftNo")
    public int railwayLeftTicktesNo;
    @b_2(b = "IsBegainStation")
    public boolean isBegainStation;
    @b_2(b = "IsEndStation")
    public boolean isEndStation;
    /**
     * Declared last, which has no effect; changing the value breaks reading of earlier serialized
     * instances.
     */
    private static final long serialVersionUID = 1L;
}
