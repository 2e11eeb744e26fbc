package com.na517.croptravel.model;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * Pairs a payment type id with its name. payTypeId is 0 until set.
 */
public class CropPayInfo
  implements Serializable
{
  private static final long serialVersionUID = 1L;

  @b_2(b="PayTypeId")
  public int payTypeId;

  @b_2(b="PayTypeName")
  public String payTypeName;
}
