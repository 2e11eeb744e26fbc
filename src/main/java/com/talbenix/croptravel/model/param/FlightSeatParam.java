/*
 * Identifies one flight's seat by cities, departure date, flight number, seat code and message,
 * airline and an int seat class type, each sent under its @JSONField key.
 */
package com.talbenix.croptravel.model.param;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FlightSeatParam implements Serializable {

    private static final long serialVersionUID = 1L;

    @JSONField(name = "OrgCity")
    public String orgCity;

    @JSONField(name = "DstCity")
    public String dstCity;

    @JSONField(name = "DepDate")
    public String depDate;

    @JSONField(name = "FlightNo")
    public String flightNo;

    @JSONField(name = "SeatCode")
    public String seatCode;

    @JSONField(name = "SeatMsg")
    public String seatMsg;

    @JSONField(name = "AirLine")
    public String airLine;

    @JSONField(name = "SeatClassType")
    public int seatClassType;
}
