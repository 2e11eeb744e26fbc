/*
 * Serializable app configuration with payment, sharing and server-path settings; there are no
 * annotations, so each field uses its own name as its key.
 */
package com.na517.croptravel.model;

import java.io.Serializable;

public class ConfigInfo
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public String CashierUrl;
  public String QQAppId;
  public String RailwayNotifyPath;
  public String WXAppSecret;
  public String alipyId;
  public String alipyRSA;
  public String alipySeller;
  public String hbUrlPath;
  public String notifyPath;
  public String tencentAppId;
  public String urlPath;
}
