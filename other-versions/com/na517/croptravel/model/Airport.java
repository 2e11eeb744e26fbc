/*
 * Serializable airport record with code, name and an image held as an int rather than a path
 * string, exposed through plain getters and setters.
 */
package com.na517.croptravel.model;

import java.io.Serializable;

public class Airport
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String airCode;
  private int airImage;
  private String airName;

  public String getAirCode()
  {
    return this.airCode;
  }

  public int getAirImage()
  {
    return this.airImage;
  }

  public String getAirName()
  {
    return this.airName;
  }

  public void setAirCode(String airCode)
  {
    this.airCode = airCode;
  }

  public void setAirImage(int airImage)
  {
    this.airImage = airImage;
  }

  public void setAirName(String airName)
  {
    this.airName = airName;
  }
}
