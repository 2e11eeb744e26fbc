/*
 * Rail ticket query response: the total count, the RailwayTripsInfo list and an error message, all
 * bound by field name without annotations.
 */
package com.talbenix.croptravel.model.response;

import com.talbenix.croptravel.model.RailwayTripsInfo;

import java.io.Serializable;
import java.util.List;

public class QueryTicketResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public int TotalCount; // int 结果集合总数量

    public List<RailwayTripsInfo> RailwayTripsList; // 结果集合

    public String ErrorMsg; // 错误信息

}
