package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * 酒店房源信息
 */
public class HotelBedInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @b_2(b="A2")
    public String a2;
    /**
     * The add-on prices are ints, while price and privilegePrice below are Strings. Parse the
     * strings before comparing or summing with them.
     */
    @b_2(b="AddBedPrice")
    public int addBedPrice;
    @b_2(b="AddBreakfastPrice")
    public int addBreakfastPrice;
    @b_2(b="BedTypeName")
    public String bedTypeName;
    @b_2(b="BreakfastName")
    public String breakfastName;
    @b_2(b="BroadNetChargeName")
    public String broadNetChargeName;
    @b_2(b="ConfirmIntime")
    public String confirmIntime;
    @b_2(b="HotelCode")
    public String hotelCode;
    /**
     * Both flags are ints, and an unset value reads as 0. For isGuarantee that means no guarantee;
     * for payType, 0 is not among the listed codes.
     */
    @b_2(b="IsGuarantee")
//    是否担保 0=不担保，1=担保
    public int isGuarantee;
    @b_2(b="PayType")
//    支付类型 1=到店付，2=预付
    public int payType;
    @b_2(b="PictureUrl")
    public String pictureUrl;
    @b_2(b="Price")
    public String price;
    @b_2(b="PriceType")
    public String priceType;
    @b_2(b="PrivilegePrice")
    public String privilegePrice;
    @b_2(b="RatePlanID")
    public String ratePlanId;
    @b_2(b="RoomID")
    public String roomId;
    @b_2(b="RoomPriceKey")
    public String roomPriceKey;
    @b_2(b="RoomTypeId")
    public String roomTypeId;
    /**
     * Defaults to 0 when unset.
     */
    @b_2(b="SaleableRooms")
    public int saleableRooms;

}
