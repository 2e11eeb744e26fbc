/*
 * Gathers every field of a hotel booking as public members, and fastjson maps each one to the key
 * named in its annotation. Guests and per-room prices are nested lists, while the card, invoice
 * and delivery details sit flat beside the hotel, room and date fields. Callers fill the fields
 * directly, and nothing here validates them or gives defaults, so unset Strings and lists stay
 * null and unset ints stay 0.
 */
package com.na517.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Order request. Most fields match their b_2 names, but policy pairs with CanclePolicy, guestList
 * with Guest and hotelId with HotelID. bedTyepName keeps its key's spelling.
 */
public class CreateOrderParam
  implements Serializable
{
  /**
   * Java serialization compares this value when reading an instance back, so changing it makes
   * instances saved earlier fail to load.
   */
  private static final long serialVersionUID = 1L;

  @JSONField(name = "A2")
  public String a2;

  @JSONField(name = "Address")
  public String address;

  @JSONField(name = "Addressee")
  public String addressee;

  @JSONField(name = "BankCardNo")
  public String bankCardNo;

  @JSONField(name = "BankID")
  public String bankID;

  @JSONField(name = "BankName")
  public String bankName;

  @JSONField(name = "BedTyepName")
  public String bedTyepName;

  @JSONField(name = "BedTypeRequirement")
  public String bedTypeRequirement;

  @JSONField(name = "BroadNetChargeName")
  public String broadNetChargeName;

  @JSONField(name = "BuyerPhoneNumber")
  public String buyerPhoneNumber;

  @JSONField(name = "BuyerStaffID")
  public String buyerStaffID;

  @JSONField(name = "CardHolder")
  public String cardHolder;

  @JSONField(name = "CardNo")
  public String cardNo;

  /**
   * This key takes a String, so an int card type from another model has to be converted before it
   * is copied in.
   */
  @JSONField(name = "CardType")
  public String cardType;

  @JSONField(name = "CheckInTime")
  public String checkInTime;

  @JSONField(name = "CheckOutTime")
  public String checkOutTime;

  /**
   * Commission, fees and prices are ints, so they hold whole numbers only.
   */
  @JSONField(name = "Commission")
  public int commission;

  @JSONField(name = "CustomerType")
  public String customerType;

  @JSONField(name = "CVV")
  public String cvv;

  @JSONField(name = "ExpressFee")
  public int expressFee;

  @JSONField(name = "ExpressType")
  public int expressType;

  @JSONField(name = "GuaranteeOrder")
  public int guaranteeOrder;

  /**
   * This stays null until it is assigned, and fastjson leaves null fields out of its output by
   * default.
   */
  @JSONField(name = "Guest")
  public List<HotelGuest> guestList;

  /**
   * Hotel, rate plan, room key and room type ids are all Strings, so they are sent as they are
   * stored, with no numeric formatting.
   */
  @JSONField(name = "HotelID")
  public String hotelId;

  @JSONField(name = "HotelName")
  public String hotelName;

  /**
   * HotelRoomInfoList and PrePay start upper-case, matching their keys.
   */
  @JSONField(name = "HotelRoomInfoList")
  public List<RoomPriceDetail> HotelRoomInfoList;

  @JSONField(name = "Invoice")
  public int invoice;

  @JSONField(name = "InvoiceTitle")
  public String invoiceTitle;

  @JSONField(name = "LastTime")
  public String lastTime;

  /**
   * Year and month are Strings here, unlike the int fields in Day and FastCalendarData.
   */
  @JSONField(name = "Month")
  public String month;

  /**
   * Day and room counts are plain ints, so a count that is never set is written as 0 rather than
   * left out.
   */
  @JSONField(name = "OrderDaysCount")
  public int orderDaysCount;

  @JSONField(name = "OrderRoomsCount")
  public int orderRoomsCount;

  @JSONField(name = "OrderTotalPrice")
  public int orderTotalPrice;

  @JSONField(name = "OtherFee")
  public int otherFee;

  @JSONField(name = "CanclePolicy")
  public String policy;

  @JSONField(name = "PrePay")
  public int PrePay;

  @JSONField(name = "PrivilegePrice")
  public int privilegePrice;

  @JSONField(name = "RatePlanID")
  public String ratePlanID;

  @JSONField(name = "RateType")
  public int rateType;

  @JSONField(name = "RoomKeyID")
  public String roomKeyID;

  @JSONField(name = "RoomName")
  public String roomName;

  @JSONField(name = "RoomTypeID")
  public String roomTypeID;

  @JSONField(name = "Year")
  public String year;
}
