package com.talbenix.croptravel.model.param;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * Seat lookup for one flight; seatClassType is an int code left at 0 unless set.
 */
public class FlightSeatParam implements Serializable {

    private static final long serialVersionUID = 1L;

    @b_2(b = "OrgCity")
    public String orgCity;

    @b_2(b = "DstCity")
    public String dstCity;

    @b_2(b = "DepDate")
    public String depDate;

    @b_2(b = "FlightNo")
    public String flightNo;

    @b_2(b = "SeatCode")
    public String seatCode;

    @b_2(b = "SeatMsg")
    public String seatMsg;

    @b_2(b = "AirLine")
    public String airLine;

    @b_2(b = "SeatClassType")
    public int seatClassType;
}
