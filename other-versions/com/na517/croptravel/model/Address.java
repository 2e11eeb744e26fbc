/*
 * Plain serializable holder for an address: its city, code, name and an integer type.
 */
package com.na517.croptravel.model;

import java.io.Serializable;

public class Address
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public String city;
  public String code;
  public String name;
  public int type;
}
