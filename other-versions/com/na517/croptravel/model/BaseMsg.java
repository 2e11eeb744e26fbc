/*
 * Serializable base for app messages: id, title, description, time and notify fields mapped to
 * capitalised JSON keys, plus integer message-type constants.
 */
package com.na517.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BaseMsg
  implements Serializable
{
  /**
   * Message-type codes; they are distinct values from 1 to 6.
   */
  public static final int MSG_FLIGHT_CHANGE = 4;
  public static final int MSG_OTHER = 1;
  public static final int MSG_REFUND = 5;
  public static final int MSG_SYSTEM = 2;
  public static final int MSG_TICKET = 3;
  private static final long serialVersionUID = 1L;
  public static final int TRAIN_MSG_TICKET = 6;
  /**
   * No annotation, so unlike the other fields it is keyed by its Java name.
   */
  public int id;

  @JSONField(name = "MsgDesc")
  public String msgDesc;

  @JSONField(name = "NotifyID")
  public String notifyID;

  @JSONField(name = "NotifyMsgType")
  public int notifyMsgType;

  @JSONField(name = "Time")
  public String time;

  @JSONField(name = "MsgTitle")
  public String title;
}
