package com.na517.croptravel.model;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * District and Provice carry no b_2 name. name pairs with UserName and zipcode with PostCode.
 */
public class ContactInfo
  implements Serializable
{
  private static final long serialVersionUID = 1L;

  @b_2(b="City")
  public String city;
  public String District;

  @b_2(b="UserName")
  public String name;

  @b_2(b="Phone")
  public String phone;
  public String Provice;

  @b_2(b="Street")
  public String street;

  @b_2(b="PostCode")
  public String zipcode;
}
