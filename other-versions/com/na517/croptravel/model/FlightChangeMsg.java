/*
 * Flight change notification that adds flight number, order id, start time and status to the base
 * message fields.
 */
package com.na517.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.na517.croptravel.util.DateUtil;

public class FlightChangeMsg extends BaseMsg
{
  private static final long serialVersionUID = 1L;

  @JSONField(name = "FlightNum")
  public String flightNum;

  /**
   * The order id is read from the JSON key "Id".
   */
  @JSONField(name = "Id")
  public String orderId;

  @JSONField(name = "StartTime")
  public String startTime;

  @JSONField(name = "Status")
  public int status;

  /**
   * Builds a description from the formatted start time, three spaces, "航班" and the flight number,
   * then a status word: 1 means early, 2 delayed, 3 cancelled, 4 changed, and any other status
   * adds nothing. For example, status 2 on flight CA1 gives the formatted time followed by "
   * 航班CA1延误".
   */
  public static String getMsgDesc(FlightChangeMsg msg)
  {
    String str1 = DateUtil.formatDateTime(msg.startTime) + "   航班" + msg.flightNum;
    String str2 = "";
    switch (msg.status)
    {
    case 1:
      str2 = "提前";
      break;
    case 2:
      str2 = "延误";
      break;
    case 3:
      str2 = "取消";
      break;
    case 4:
      str2 = "变更";
      break;
    default:
      break;
    }
    return str1 + str2;
  }
}
