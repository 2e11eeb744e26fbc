/*
 * Serializable summary of a flight change: a subset of the detailed record's keys, covering
 * cities, carrier, flight number, original and changed departure times, passengers and order.
 */
package com.na517.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FightChangeInfo
  implements Serializable
{
  /**
   * An explicit non-default serialVersionUID; serialised copies only match a class that carries
   * this value.
   */
  private static final long serialVersionUID = -6584693664550717626L;

  @JSONField(name = "ArrCity")
  public String arrCity;

  @JSONField(name = "CarrierName")
  public String carrierName;

  @JSONField(name = "ChangeReson")
  public int changeReson;

  @JSONField(name = "ChgDepTime")
  public String chgDepTime;

  @JSONField(name = "DepCity")
  public String depCity;

  @JSONField(name = "FlightNum")
  public String flightNum;

  /**
   * Boolean here, so fastjson must find a boolean-compatible value under "IsSingleWay".
   */
  @JSONField(name = "IsSingleWay")
  public boolean isSingleWay;

  @JSONField(name = "OrderID")
  public String orderId;

  @JSONField(name = "OrgDepTime")
  public String orgDepTime;

  @JSONField(name = "Passengers")
  public String passengers;

  @JSONField(name = "Time")
  public String time;
}
