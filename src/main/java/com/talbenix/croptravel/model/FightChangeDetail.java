package com.talbenix.croptravel.model;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * 航班动态详细消息
 */
public class FightChangeDetail implements Serializable{

    /**
     * Org-prefixed and plain fields describe the flight before the change, and Chg-prefixed fields
     * describe it after, as the ChgArrTime note shows.
     */
    private static final long serialVersionUID = 1L;

    /**
     * changeReson is an int here and in FightChangeInfo.
     */
    @b_2(b = "ChangeReson")
    public int changeReson;

    @b_2(b = "ChgDepCityName")
    public String chgDepCityName;

    @b_2(b = "CarrierName")
    public String carrierName;

    @b_2(b = "FlightNum")
    public String flightNum;

    /**
     * isSingleWay is a String here but a boolean in FightChangeInfo, so copying between the two
     * needs parsing.
     */
    @b_2(b = "IsSingleWay")
    public String isSingleWay;

    @b_2(b = "ChgDepTime")
    public String chgDepTime;

    @b_2(b = "LinkPhone")
    public String linkPhone;

    @b_2(b = "OrgArrTime")
    public String orgArrTime;

    @b_2(b = "ArrCityName")
    public String arrCityName;

    @b_2(b = "DepCityTerm")
    public String depCityTerm;

    @b_2(b = "ChgDepCityTerm")
    public String chgDepCityTerm;

    @b_2(b = "ChgCarrierName")
    public String chgCarrierName;

    @b_2(b = "ChgArrCityTerm")
    public String chgArrCityTerm;

    @b_2(b = "LinkMan")
    public String linkMan;

    @b_2(b = "TicketNo")
    public String ticketNo;

    @b_2(b = "ArrCity")
    public String arrCity;

    @b_2(b = "ChgDepCity")
    public String chgDepCity;

    @b_2(b = "ArrCityTerm")
    public String arrCityTerm;

    @b_2(b = "ChgCabinTypeName")
    public String chgCabinTypeName;

    @b_2(b = "ChgFlightNum")
    public String chgFlightNum;

    /**
     * 舱位属性
     */
    @b_2(b = "CabinProperty")
    public String cabinProperty;

    @b_2(b = "DepCityName")
    public String depCityName;

    @b_2(b = "OrgDepTime")
    public String orgDepTime;

    @b_2(b = "DepCity")
    public String depCity;

    /**
     * passengers is one String, not a list.
     */
    @b_2(b = "Passengers")
    public String passengers;

    @b_2(b = "CabinTypeName")
    public String cabinTypeName;

    @b_2(b = "Pnr")
    public String pnr;

    @b_2(b = "Time")
    public String time;

    @b_2(b = "ChgArrCityName")
    public String chgArrCityName;
    /**
     * 订单ID
     */
    @b_2(b = "OrderID")
    public String orderId;
    /**
     * 改签后的到达时间
     */
    @b_2(b = "ChgArrTime")
    public String chgArrTime;

    @b_2(b = "ChgArrCity")
    public String chgArrCity;
}
