package com.na517.croptravel.model;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * Change record holding original and changed values in pairs, such as DepCity with ChgDepCity.
 * Times, cities and terminals are all Strings.
 */
public class FightChangeDetail
  implements Serializable
{
  private static final long serialVersionUID = 1L;

  @b_2(b="ArrCity")
  public String arrCity;

  @b_2(b="ArrCityName")
  public String arrCityName;

  @b_2(b="ArrCityTerm")
  public String arrCityTerm;

  @b_2(b="CabinProperty")
  public String cabinProperty;

  @b_2(b="CabinTypeName")
  public String cabinTypeName;

  @b_2(b="CarrierName")
  public String carrierName;

  /**
   * changeReson keeps its key's spelling. Its codes are not listed here.
   */
  @b_2(b="ChangeReson")
  public int changeReson;

  @b_2(b="ChgArrCity")
  public String chgArrCity;

  @b_2(b="ChgArrCityName")
  public String chgArrCityName;

  @b_2(b="ChgArrCityTerm")
  public String chgArrCityTerm;

  @b_2(b="ChgArrTime")
  public String chgArrTime;

  @b_2(b="ChgCabinTypeName")
  public String chgCabinTypeName;

  @b_2(b="ChgCarrierName")
  public String chgCarrierName;

  @b_2(b="ChgDepCity")
  public String chgDepCity;

  @b_2(b="ChgDepCityName")
  public String chgDepCityName;

  @b_2(b="ChgDepCityTerm")
  public String chgDepCityTerm;

  @b_2(b="ChgDepTime")
  public String chgDepTime;

  @b_2(b="ChgFlightNum")
  public String chgFlightNum;

  @b_2(b="DepCity")
  public String depCity;

  @b_2(b="DepCityName")
  public String depCityName;

  @b_2(b="DepCityTerm")
  public String depCityTerm;

  @b_2(b="FlightNum")
  public String flightNum;

  /**
   * A String here but a boolean in FightChangeInfo, so values do not carry over directly between
   * the two.
   */
  @b_2(b="IsSingleWay")
  public String isSingleWay;

  @b_2(b="LinkMan")
  public String linkMan;

  @b_2(b="LinkPhone")
  public String linkPhone;

  @b_2(b="OrderID")
  public String orderId;

  /**
   * OrgArrTime and OrgDepTime are the counterparts of ChgArrTime and ChgDepTime.
   */
  @b_2(b="OrgArrTime")
  public String orgArrTime;

  @b_2(b="OrgDepTime")
  public String orgDepTime;

  @b_2(b="Passengers")
  public String passengers;

  @b_2(b="Pnr")
  public String pnr;

  @b_2(b="TicketNo")
  public String ticketNo;

  @b_2(b="Time")
  public String time;
}
