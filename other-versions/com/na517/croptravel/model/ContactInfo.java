/*
 * Serializable contact and postal address record read from capitalised JSON keys.
 */
package com.na517.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ContactInfo
  implements Serializable
{
  private static final long serialVersionUID = 1L;

  @JSONField(name = "City")
  public String city;
  /**
   * District and Provice carry no annotation, so they are keyed by their exact field names,
   * spelling included.
   */
  public String District;

  @JSONField(name = "UserName")
  public String name;

  @JSONField(name = "Phone")
  public String phone;
  public String Provice;

  @JSONField(name = "Street")
  public String street;

  /**
   * The Java name differs from its JSON key "PostCode".
   */
  @JSONField(name = "PostCode")
  public String zipcode;
}
