/*
 * One train service in a search result: train type and number, start and end stations with times,
 * journey length, lowest fare, tickets left and two booleans for first and last station. All
 * fields are bound through @JSONField, so the name attributes, not the Java names, decide which
 * JSON keys are read and written.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 火车班次信息, 一个车次
 *
 */
public class RailwayTripsInfo implements Serializable{
    @JSONField(name = "TrainType")
    public String railwayTrainType;
    @JSONField(name = "TrainNumber")
    public String railwayTrainNumber;
    @JSONField(name = "StartStation")
    public String railwayStartStation;
    @JSONField(name = "DepTime")
    public String railwayStartTime;
    @JSONField(name = "StopStation")
    public String railwayEndStaion;
    @JSONField(name = "ArrTime")
    public String railwayEndTime;
    /**
     * Journey length is text, while the day count below is a separate int.
     */
    @JSONField(name = "RailwayDuringTime")
    public String railwayDuringTime;
    @JSONField(name = "RailwayLastDay")
    public int railwayLastsDay;
    @JSONField(name = "TicketMinimumFee")
    public double railwayTicketMinimumFee;
    /**
     * fastjson matches this key text exactly, so it must stay spelled as it is for the value to be
     * read.
     */
    @JSONField(name = "TicktesLeftNo")
    public int railwayLeftTicktesNo;
    /**
     * Missing booleans default to false, so an absent key reads as neither first nor last station.
     */
    @JSONField(name = "IsBegainStation")
    public boolean isBegainStation;
    @JSONField(name = "IsEndStation")
    public boolean isEndStation;
    private static final long serialVersionUID = 1L;
}
