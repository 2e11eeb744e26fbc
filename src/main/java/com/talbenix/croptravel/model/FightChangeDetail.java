/*
 * Serializable detail of a flight-change notice, bound from JSON by JSONField names. Most fields
 * come in pairs, the original and a "Chg" counterpart for the changed flight. The pairs cover city
 * code, city name, terminal, carrier, cabin, flight number and times; for example, depCity sits
 * beside chgDepCity and orgDepTime beside chgDepTime. Order, ticket, PNR, passenger and contact
 * data arrive as strings; only changeReson is an int.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 航班动态详细消息
 */
public class FightChangeDetail implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * Bound from the key "ChangeReson" exactly as spelled, and parsed as an int.
     */
    @JSONField(name = "ChangeReson")
    public int changeReson;

    @JSONField(name = "ChgDepCityName")
    public String chgDepCityName;

    @JSONField(name = "CarrierName")
    public String carrierName;

    @JSONField(name = "FlightNum")
    public String flightNum;

    /**
     * Held as a String here, while FightChangeInfo maps the same key to a boolean.
     */
    @JSONField(name = "IsSingleWay")
    public String isSingleWay;

    @JSONField(name = "ChgDepTime")
    public String chgDepTime;

    @JSONField(name = "LinkPhone")
    public String linkPhone;

    @JSONField(name = "OrgArrTime")
    public String orgArrTime;

    @JSONField(name = "ArrCityName")
    public String arrCityName;

    @JSONField(name = "DepCityTerm")
    public String depCityTerm;

    @JSONField(name = "ChgDepCityTerm")
    public String chgDepCityTerm;

    @JSONField(name = "ChgCarrierName")
    public String chgCarrierName;

    @JSONField(name = "ChgArrCityTerm")
    public String chgArrCityTerm;

    @JSONField(name = "LinkMan")
    public String linkMan;

    @JSONField(name = "TicketNo")
    public String ticketNo;

    @JSONField(name = "ArrCity")
    public String arrCity;

    @JSONField(name = "ChgDepCity")
    public String chgDepCity;

    @JSONField(name = "ArrCityTerm")
    public String arrCityTerm;

    @JSONField(name = "ChgCabinTypeName")
    public String chgCabinTypeName;

    @JSONField(name = "ChgFlightNum")
    public String chgFlightNum;

    /**
     * 舱位属性
     */
    @JSONField(name = "CabinProperty")
    public String cabinProperty;

    @JSONField(name = "DepCityName")
    public String depCityName;

    @JSONField(name = "OrgDepTime")
    public String orgDepTime;

    @JSONField(name = "DepCity")
    public String depCity;

    /**
     * Passengers arrive as one string, not a list.
     */
    @JSONField(name = "Passengers")
    public String passengers;

    @JSONField(name = "CabinTypeName")
    public String cabinTypeName;

    @JSONField(name = "Pnr")
    public String pnr;

    /**
     * The time is kept as the raw string from JSON.
     */
    @JSONField(name = "Time")
    public String time;

    @JSONField(name = "ChgArrCityName")
    public String chgArrCityName;
    /**
     * 订单ID
     */
    @JSONField(name = "OrderID")
    public String orderId;
    /**
     * 改签后的到达时间
     */
    @JSONField(name = "ChgArrTime")
    public String chgArrTime;

    @JSONField(name = "ChgArrCity")
    public String chgArrCity;
}
