/*
 * Holds one room and rate offer of a hotel, bound by fastjson from Pascal-case keys. Extra-bed and
 * breakfast surcharges arrive as ints, while Price and PrivilegePrice arrive as strings. Those two
 * must be parsed before they can be compared with or added to the surcharges.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 酒店房源信息
 */
public class HotelBedInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JSONField(name = "A2")
    public String a2;
    @JSONField(name = "AddBedPrice")
    public int addBedPrice;
    @JSONField(name = "AddBreakfastPrice")
    public int addBreakfastPrice;
    @JSONField(name = "BedTypeName")
    public String bedTypeName;
    @JSONField(name = "BreakfastName")
    public String breakfastName;
    @JSONField(name = "BroadNetChargeName")
    public String broadNetChargeName;
    /**
     * Confirmation time is kept as raw text.
     */
    @JSONField(name = "ConfirmIntime")
    public String confirmIntime;
    @JSONField(name = "HotelCode")
    public String hotelCode;
    @JSONField(name = "IsGuarantee")
//    是否担保 0=不担保，1=担保
    public int isGuarantee;
    @JSONField(name = "PayType")
//    支付类型 1=到店付，2=预付
    public int payType;
    @JSONField(name = "PictureUrl")
    public String pictureUrl;
    @JSONField(name = "Price")
    public String price;
    @JSONField(name = "PriceType")
    public String priceType;
    @JSONField(name = "PrivilegePrice")
    public String privilegePrice;
    /**
     * The key RatePlanID differs in case from the field, so the annotation is what binds it.
     */
    @JSONField(name = "RatePlanID")
    public String ratePlanId;
    @JSONField(name = "RoomID")
    public String roomId;
    @JSONField(name = "RoomPriceKey")
    public String roomPriceKey;
    @JSONField(name = "RoomTypeId")
    public String roomTypeId;
    /**
     * Saleable room count; it is 0 when the key is absent, as for every int field here.
     */
    @JSONField(name = "SaleableRooms")
    public int saleableRooms;

}
