/*
 * Ticket query between a start station and a stop station on a departure date, with an int sort
 * type; startDate is sent under the DepDate key.
 */
package com.talbenix.croptravel.model.param;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class QueryTicketParam  implements Serializable {

    private static final long serialVersionUID = 1L;

    /**始发站*/
    @JSONField(name = "StartStation")
    public String startStation;

    /**终点站*/
    @JSONField(name = "StopStation")
    public String stopStation;

    /**出发日期*/
    @JSONField(name = "DepDate")
    public String startDate;

    /**排序类型*/
    @JSONField(name = "SortType")
    public int sortType;

}
