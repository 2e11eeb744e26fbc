/*
 * Serializable details of a flight change mapped from capitalised JSON keys. Each Chg field pairs
 * with an original field: Dep/Arr city, name and terminal, Org versus Chg departure and arrival
 * times, carrier, cabin and flight number. Order, passenger, ticket, booking and contact fields
 * are kept alongside.
 */
package com.na517.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FightChangeDetail
  implements Serializable
{
  private static final long serialVersionUID = 1L;

  @JSONField(name = "ArrCity")
  public String arrCity;

  @JSONField(name = "ArrCityName")
  public String arrCityName;

  @JSONField(name = "ArrCityTerm")
  public String arrCityTerm;

  @JSONField(name = "CabinProperty")
  public String cabinProperty;

  @JSONField(name = "CabinTypeName")
  public String cabinTypeName;

  @JSONField(name = "CarrierName")
  public String carrierName;

  /**
   * Change reason arrives as an integer code; the JSON key is spelled "ChangeReson".
   */
  @JSONField(name = "ChangeReson")
  public int changeReson;

  /**
   * Changed-flight fields start here and mirror the original arrival, departure, carrier, cabin
   * and flight fields.
   */
  @JSONField(name = "ChgArrCity")
  public String chgArrCity;

  @JSONField(name = "ChgArrCityName")
  public String chgArrCityName;

  @JSONField(name = "ChgArrCityTerm")
  public String chgArrCityTerm;

  @JSONField(name = "ChgArrTime")
  public String chgArrTime;

  @JSONField(name = "ChgCabinTypeName")
  public String chgCabinTypeName;

  @JSONField(name = "ChgCarrierName")
  public String chgCarrierName;

  @JSONField(name = "ChgDepCity")
  public String chgDepCity;

  @JSONField(name = "ChgDepCityName")
  public String chgDepCityName;

  @JSONField(name = "ChgDepCityTerm")
  public String chgDepCityTerm;

  @JSONField(name = "ChgDepTime")
  public String chgDepTime;

  @JSONField(name = "ChgFlightNum")
  public String chgFlightNum;

  /**
   * Original-flight fields; departure and arrival times are the OrgDepTime and OrgArrTime fields
   * further down.
   */
  @JSONField(name = "DepCity")
  public String depCity;

  @JSONField(name = "DepCityName")
  public String depCityName;

  @JSONField(name = "DepCityTerm")
  public String depCityTerm;

  @JSONField(name = "FlightNum")
  public String flightNum;

  /**
   * Kept as a String here, while the summary class reads the same key as a boolean.
   */
  @JSONField(name = "IsSingleWay")
  public String isSingleWay;

  @JSONField(name = "LinkMan")
  public String linkMan;

  @JSONField(name = "LinkPhone")
  public String linkPhone;

  @JSONField(name = "OrderID")
  public String orderId;

  /**
   * Original times, to set against ChgDepTime and ChgArrTime.
   */
  @JSONField(name = "OrgArrTime")
  public String orgArrTime;

  @JSONField(name = "OrgDepTime")
  public String orgDepTime;

  /**
   * All passengers are held in one string rather than a list.
   */
  @JSONField(name = "Passengers")
  public String passengers;

  @JSONField(name = "Pnr")
  public String pnr;

  @JSONField(name = "TicketNo")
  public String ticketNo;

  @JSONField(name = "Time")
  public String time;
}
