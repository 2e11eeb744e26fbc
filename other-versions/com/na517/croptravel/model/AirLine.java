/*
 * Serializable airline record that fastjson fills from lowercase keys ("code", "name", "phone",
 * "simple_name"); phone and short name read back as empty strings rather than null.
 */
package com.na517.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.na517.croptravel.util.StringUtils;

import java.io.Serializable;

public class AirLine
  implements Serializable
{
  private static final long serialVersionUID = 1L;

  @JSONField(name = "code")
  private String airCode;
  /**
   * No annotation, so fastjson matches this field by its own name.
   */
  private String airImg;

  @JSONField(name = "name")
  private String airName;

  @JSONField(name = "phone")
  private String phone;

  @JSONField(name = "simple_name")
  private String simpleName;

  /**
   * Returns the same value as serialVersionUID.
   */
  public static long getSerialversionuid()
  {
    return 1L;
  }

  public String getAirCode()
  {
    return this.airCode;
  }

  public String getAirImg()
  {
    return this.airImg;
  }

  public String getAirName()
  {
    return this.airName;
  }

  /**
   * Returns "" when the phone is null or empty, so callers can show or concatenate it without a
   * null check.
   */
  public String getPhone()
  {
    if (StringUtils.isEmpty(this.phone))
      return "";
    return this.phone;
  }

  /**
   * Same empty-string fallback as getPhone, applied to the short name.
   */
  public String getSimpleName()
  {
    if (StringUtils.isEmpty(this.simpleName))
      return "";
    return this.simpleName;
  }

  public void setAirCode(String airCode)
  {
    this.airCode = airCode;
  }

  public void setAirImg(String airImg)
  {
    this.airImg = airImg;
  }

  public void setAirName(String airName)
  {
    this.airName = airName;
  }

  public void setPhone(String phone)
  {
    this.phone = phone;
  }

  public void setSimpleName(String simpleName)
  {
    this.simpleName = simpleName;
  }
}
