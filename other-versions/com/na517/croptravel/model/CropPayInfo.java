/*
 * Serializable payment-method entry: an integer id and a display name, read from "PayTypeId" and
 * "PayTypeName".
 */
package com.na517.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CropPayInfo
  implements Serializable
{
  private static final long serialVersionUID = 1L;

  @JSONField(name = "PayTypeId")
  public int payTypeId;

  @JSONField(name = "PayTypeName")
  public String payTypeName;
}
