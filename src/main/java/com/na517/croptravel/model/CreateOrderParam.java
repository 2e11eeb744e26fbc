package com.na517.croptravel.model;

import com.a.a.a.b_2;

import java.io.Serializable;
import java.util.List;

/**
 * Order request. Most fields match their b_2 names, but policy pairs with CanclePolicy, guestList
 * with Guest and hotelId with HotelID. bedTyepName keeps its key's spelling.
 */
public class CreateOrderParam
  implements Serializable
{
  private static final long serialVersionUID = 1L;

  @b_2(b="A2")
  public String a2;

  @b_2(b="Address")
  public String address;

  @b_2(b="Addressee")
  public String addressee;

  @b_2(b="BankCardNo")
  public String bankCardNo;

  @b_2(b="BankID")
  public String bankID;

  @b_2(b="BankName")
  public String bankName;

  @b_2(b="BedTyepName")
  public String bedTyepName;

  @b_2(b="BedTypeRequirement")
  public String bedTypeRequirement;

  @b_2(b="BroadNetChargeName")
  public String broadNetChargeName;

  @b_2(b="BuyerPhoneNumber")
  public String buyerPhoneNumber;

  @b_2(b="BuyerStaffID")
  public String buyerStaffID;

  @b_2(b="CardHolder")
  public String cardHolder;

  @b_2(b="CardNo")
  public String cardNo;

  @b_2(b="CardType")
  public String cardType;

  @b_2(b="CheckInTime")
  public String checkInTime;

  @b_2(b="CheckOutTime")
  public String checkOutTime;

  /**
   * Commission, fees and prices are ints, so they hold whole numbers only.
   */
  @b_2(b="Commission")
  public int commission;

  @b_2(b="CustomerType")
  public String customerType;

  @b_2(b="CVV")
  public String cvv;

  @b_2(b="ExpressFee")
  public int expressFee;

  @b_2(b="ExpressType")
  public int expressType;

  @b_2(b="GuaranteeOrder")
  public int guaranteeOrder;

  @b_2(b="Guest")
  public List<HotelGuest> guestList;

  @b_2(b="HotelID")
  public String hotelId;

  @b_2(b="HotelName")
  public String hotelName;

  /**
   * HotelRoomInfoList and PrePay start upper-case, matching their keys.
   */
  @b_2(b="HotelRoomInfoList")
  public List<RoomPriceDetail> HotelRoomInfoList;

  @b_2(b="Invoice")
  public int invoice;

  @b_2(b="InvoiceTitle")
  public String invoiceTitle;

  @b_2(b="LastTime")
  public String lastTime;

  /**
   * Year and month are Strings here, unlike the int fields in Day and FastCalendarData.
   */
  @b_2(b="Month")
  public String month;

  @b_2(b="OrderDaysCount")
  public int orderDaysCount;

  @b_2(b="OrderRoomsCount")
  public int orderRoomsCount;

  @b_2(b="OrderTotalPrice")
  public int orderTotalPrice;

  @b_2(b="OtherFee")
  public int otherFee;

  @b_2(b="CanclePolicy")
  public String policy;

  @b_2(b="PrePay")
  public int PrePay;

  @b_2(b="PrivilegePrice")
  public int privilegePrice;

  @b_2(b="RatePlanID")
  public String ratePlanID;

  @b_2(b="RateType")
  public int rateType;

  @b_2(b="RoomKeyID")
  public String roomKeyID;

  @b_2(b="RoomName")
  public String roomName;

  @b_2(b="RoomTypeID")
  public String roomTypeID;

  @b_2(b="Year")
  public String year;
}
