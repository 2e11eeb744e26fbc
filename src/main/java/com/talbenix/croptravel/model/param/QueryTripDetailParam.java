/*
 * Requests one train's trip details by train number, start and stop stations and departure date.
 * setOffDate is written under the DepDate key, the same key QueryTicketParam uses.
 */
package com.talbenix.croptravel.model.param;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class QueryTripDetailParam implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 车次
     */
    @JSONField(name = "TrainNumber")
    public String trainNumber;

    /**
     * 始发站
     */
    @JSONField(name = "StartStation")
    public String startStation;

    /**
     * 终点站
     */
    @JSONField(name = "StopStation")
    public String stopStation;

    /**
     * 出发日期
     */
    @JSONField(name = "DepDate")
    public String setOffDate;
}
