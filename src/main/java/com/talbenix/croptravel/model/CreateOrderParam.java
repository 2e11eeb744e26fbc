/*
 * Serializable request body for creating a hotel order; fastjson writes it under the PascalCase
 * keys in its JSONField annotations. It gathers room price details and guests as lists, totals and
 * counts as ints, stay times, invoice and delivery data, and card fields such as number, holder,
 * year, month and CVV. Several Java names differ from their keys, so changing an annotation
 * changes what the server receives.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CreateOrderParam implements Serializable {
    private static final long serialVersionUID = 1L;

    @JSONField(name = "HotelRoomInfoList")
    public List<RoomPriceDetail> HotelRoomInfoList;
    @JSONField(name = "HotelID")
    public String hotelId;
    /**
     * Money fields are ints, so a fractional amount such as 399.5 cannot be carried.
     */
    @JSONField(name = "OrderTotalPrice")
    public int orderTotalPrice;
    @JSONField(name = "OrderRoomsCount")
    public int orderRoomsCount;
    @JSONField(name = "LastTime")
    public String lastTime;
    @JSONField(name = "BedTypeRequirement")
    public String bedTypeRequirement;
    @JSONField(name = "BroadNetChargeName")
    public String broadNetChargeName;
    @JSONField(name = "Commission")
    public int commission;
    @JSONField(name = "GuaranteeOrder")
    public int guaranteeOrder;
    @JSONField(name = "RatePlanID")
    public String ratePlanID;
    @JSONField(name = "RateType")
    public int rateType;
    @JSONField(name = "Invoice")
    public int invoice;
    /**
     * The public field keeps the capitalized name that matches its key.
     */
    @JSONField(name = "PrePay")
    public int PrePay;
    @JSONField(name = "A2")
    public String a2;
    @JSONField(name = "BankCardNo")
    public String bankCardNo;
    @JSONField(name = "BankID")
    public String bankID;
    @JSONField(name = "BankName")
    public String bankName;
    @JSONField(name = "BuyerPhoneNumber")
    public String buyerPhoneNumber;
    @JSONField(name = "BuyerStaffID")
    public String buyerStaffID;
    @JSONField(name = "CardHolder")
    public String cardHolder;
    @JSONField(name = "CardNo")
    public String cardNo;
    @JSONField(name = "CardType")
    public String cardType;
    @JSONField(name = "CheckInTime")
    public String checkInTime;
    @JSONField(name = "CheckOutTime")
    public String checkOutTime;
    @JSONField(name = "Address")
    public String address;
    @JSONField(name = "Addressee")
    public String addressee;
    @JSONField(name = "ExpressFee")
    public int expressFee;
    @JSONField(name = "ExpressType")
    public int expressType;
    /**
     * guestList goes out as the array "Guest".
     */
    @JSONField(name = "Guest")
    public List<HotelGuest> guestList;
    @JSONField(name = "InvoiceTitle")
    public String invoiceTitle;

    @JSONField(name = "RoomTypeID")
    public String roomTypeID;
    /**
     * Binds only to the key spelled exactly as written in the annotation.
     */
    @JSONField(name = "BedTyepName")
    public String bedTyepName;
    @JSONField(name = "HotelName")
    public String hotelName;
    @JSONField(name = "RoomName")
    public String roomName;
    /**
     * policy is sent under the key "CanclePolicy".
     */
    @JSONField(name = "CanclePolicy")
    public String policy;
    @JSONField(name = "OrderDaysCount")
    public int orderDaysCount;
    @JSONField(name = "OtherFee")
    public int otherFee;
    @JSONField(name = "PrivilegePrice")
    public int privilegePrice;

    /**
     * 房卡ID
     */
    @JSONField(name = "RoomKeyID")
    public String roomKeyID;
    @JSONField(name = "CustomerType")
    public String customerType;
    /**
     * Year and month are strings here, not ints.
     */
    @JSONField(name = "Year")
    public String year;
    @JSONField(name = "Month")
    public String month;
    /**
     * cvv
     */
    @JSONField(name = "CVV")
    public String cvv;
}
