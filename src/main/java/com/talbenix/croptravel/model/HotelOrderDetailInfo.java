/*
 * Full hotel order as fastjson decodes it. It covers the order ID, booker, hotel names and
 * address, order and stay times, room and bed type, room and night counts, guests, price parts,
 * invoice details and per-room lines. Some field names differ from their keys: userName is filled
 * from BuyerStaffID and hotelContacts from BuyerPhoneNumber. The total price, commission, other
 * and express fees, the invoice flag and the express type are ints. Invoice title, content and
 * address are strings. Guests arrive as a list of HotelGuest and rooms as a list of
 * HotelOrderRoomInfo, and each is decoded through its own field mappings.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 酒店订单详细信息
 */
public class HotelOrderDetailInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 酒店订单号
     */
    @JSONField(name = "OrderID")
    public String hotelOrderId;

    /**
     * 预订人
     */
    @JSONField(name = "BuyerStaffID")
    public String userName;
    /**
     * 酒店ID
     */
    @JSONField(name = "HotelID")
    public String hotelID;
    /**
     * 酒店中文名称
     */
    @JSONField(name = "HotelName")
    public String hotelName;
    /**
     * 酒店英文名称
     */
    @JSONField(name = "HotelEngName")
    public String hotelEngName;
    /**
     * 酒店订单生成时间
     */
    @JSONField(name = "OrderCreateTime")
    public String hotelOrderCreatTime;
    /**
     * 酒店 入住时间
     */
    @JSONField(name = "CheckInTime")
    public String hotelCheckinTime;
    /**
     * 酒店 离店时间
     */
    @JSONField(name = "CheckOutTime")
    public String hotelCheckoutTime;
    /**
     * 酒店 房间KeyID
     */
    @JSONField(name = "RoomKeyID")
    public String roomKeyID;
    /**
     * 酒店 房间名称
     */
    @JSONField(name = "RoomName")
    public String roomName;
    /**
     * Read from the key spelled BedTyepName. The bed requirement is a separate field under
     * BedTypeRequirement.
     */
    @JSONField(name = "BedTyepName")
    public String bedTyepName;
    /**
     * 酒店 床型
     */
    @JSONField(name = "BedTypeRequirement")
    public String hotelBedType;
    /**
     * 酒店 订单房间数量
     */
    @JSONField(name = "OrderRoomsCount")
    public int roomCount;
    /**
     * 酒店 订单房晚数
     */
    @JSONField(name = "OrderDaysCount")
    public int hotelStayTime;
    /**
     * 酒店  联系手机号码
     */
    @JSONField(name = "BuyerPhoneNumber")
    public String hotelContacts;
    /**
     * 酒店  订单状态
     */
    @JSONField(name = "OrderStatus")
    public String hotelOrderState;
    /**
     * 入住人列表
     */
    @JSONField(name = "Guest")
    public List<HotelGuest> guestInfoList;
    /**
     * 酒店 总价
     */
    @JSONField(name = "OrderTotalPrice")
    public int hotelOrderTotalPrice;
    /**
     * 酒店 报销凭证
     */
    @JSONField(name = "Invoice")
    public int isNeedInvoice;
    /**
     * Commission as a whole number. HotelPriceInfo reads the same Commission key into its
     * multi-room voucher total.
     */
    @JSONField(name = "Commission")
    public int commission;
    /**
     * 酒店快递
     */
    @JSONField(name = "ExpressType")
    public int HotelInvoicesDeliveryWay;
    /**
     * English-language address, kept next to the plain Address field below.
     */
    @JSONField(name = "AddressEng")
    public String addressEng;
    @JSONField(name = "Address")
    public String address;
    @JSONField(name = "Facilities")
    public String facilities;
    @JSONField(name = "CityID")
    public String cityID;
    /**
     * 其他费用
     */
    @JSONField(name = "OtherFee")
    public int otherFee;
    @JSONField(name = "A2")
    public String A2;
    /**
     * Marked serialize=false, so anything stored here is left out of the JSON that fastjson
     * writes.
     */
    @JSONField(serialize = false)
    public String simpleAddress;
    /**
     * 酒店等级
     */
    @JSONField(name = "Star")
    public String hotelStar;
    /**
     * Also excluded from serialized output. The breakfast name sent by the server is found on each
     * HotelOrderRoomInfo.
     */
    @JSONField(serialize = false)
    public String breakfastName;

    @JSONField(name = "BroadNetChargeName")
    public String hotelNet;

    /**
     * 宽带费用
     */
    @JSONField(name = "BroadNetChargeName")
    public String broadNetChargeName;

    /**
     * Express fee as an int. HotelInvoicesInfo reads the same ExpressFee key as a string.
     */
    @JSONField(name = "ExpressFee")
    public  int HotelExpressFee;

    /**
     * 发票抬头
     */
    @JSONField(name = "InvoiceTitle")
    public String HotelInvoicesTitle;
    /**
     * 发票内容
     */
    @JSONField(name = "InvoiceContent")
    public String HotelInvoicesContent;

    /**
     * 发票配送地址
     */
    @JSONField(name = "Addressee")
    public String HotelInvoicesDeliveryAddress;


    /**
     * 房间信息
     */
    @JSONField(name = "HotelRoomInfoList")
    public List<HotelOrderRoomInfo> hotelRoomInfoList;

}
