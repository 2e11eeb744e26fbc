/*
 * Serializable calendar day with year, month, day, an optional holiday and a flag that defaults to
 * 1.
 */
package com.talbenix.croptravel.model;

import java.io.Serializable;

public class Day
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public int day;
  public Holiday holiday;
  public int month;
  public int year;
  public int flag = 1;
}
