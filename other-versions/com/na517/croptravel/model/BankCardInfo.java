/*
 * Serializable bank card binding record with public fields; each field is read from and written to
 * a capitalised JSON key by fastjson.
 */
package com.na517.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BankCardInfo
  implements Serializable
{
  private static final long serialVersionUID = 1L;

  @JSONField(name = "BankAddress")
  public String BankAddress;

  @JSONField(name = "IMEI")
  public String IMEI;

  @JSONField(name = "IdCardAddress")
  public String IdCardAddress;

  @JSONField(name = "MAC")
  public String MAC;

  @JSONField(name = "BankCode")
  public String bankCode;

  @JSONField(name = "BankName")
  public String bankName;

  /**
   * The JSON keys "BingingPlace" and "BingingTme" are matched exactly as spelled, so renaming a
   * key breaks the mapping.
   */
  @JSONField(name = "BingingPlace")
  public String bingingPlace;

  @JSONField(name = "BingingTme")
  public String bingingTme;

  /**
   * The Java name differs from the JSON key "CardNumber".
   */
  @JSONField(name = "CardNumber")
  public String cardNum;

  /**
   * Card kind as an integer code rather than text.
   */
  @JSONField(name = "CardType")
  public int cardType;

  @JSONField(name = "IdCard")
  public String idCard;

  @JSONField(name = "IdName")
  public String idName;

  @JSONField(name = "PhoneNo")
  public String phoneNo;
}
