package com.na517.croptravel.model;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * Bank card record. cardNum pairs with CardNumber, and bingingPlace and bingingTme keep their
 * keys' spelling.
 */
public class BankCardInfo
  implements Serializable
{
  private static final long serialVersionUID = 1L;

  @b_2(b="BankAddress")
  public String BankAddress;

  @b_2(b="IMEI")
  public String IMEI;

  @b_2(b="IdCardAddress")
  public String IdCardAddress;

  @b_2(b="MAC")
  public String MAC;

  @b_2(b="BankCode")
  public String bankCode;

  @b_2(b="BankName")
  public String bankName;

  @b_2(b="BingingPlace")
  public String bingingPlace;

  @b_2(b="BingingTme")
  public String bingingTme;

  @b_2(b="CardNumber")
  public String cardNum;

  /**
   * An int here, while CreateOrderParam.cardType is a String.
   */
  @b_2(b="CardType")
  public int cardType;

  @b_2(b="IdCard")
  public String idCard;

  @b_2(b="IdName")
  public String idName;

  @b_2(b="PhoneNo")
  public String phoneNo;
}
