package com.talbenix.croptravel.model;

import com.a.a.a.b_2;

import java.io.Serializable;
import java.util.List;

/**
 * 酒店订单详细信息
 */
public class HotelOrderDetailInfo implements Serializable {
    /**
     * Fixed at 1; changing it breaks reading instances serialized earlier.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 酒店订单号
     */
    @b_2(b = "OrderID")
    public String hotelOrderId;

    /**
     * 预订人
     */
    @b_2(b = "BuyerStaffID")
    public String userName;
    /**
     * 酒店ID
     */
    @b_2(b="HotelID")
    public String hotelID;
    /**
     * 酒店中文名称
     */
    @b_2(b = "HotelName")
    public String hotelName;
    /**
     * 酒店英文名称
     */
    @b_2(b = "HotelEngName")
    public String hotelEngName;
    /**
     * 酒店订单生成时间
     */
    @b_2(b="OrderCreateTime")
    public String hotelOrderCreatTime;
    /**
     * 酒店 入住时间
     */
    @b_2(b = "CheckInTime")
    public String hotelCheckinTime;
    /**
     * 酒店 离店时间
     */
    @b_2(b = "CheckOutTime")
    public String hotelCheckoutTime;
    /**
     * 酒店 房间KeyID
     */
    @b_2(b = "RoomKeyID")
    public String roomKeyID;
    /**
     * 酒店 房间名称
     */
    @b_2(b = "RoomName")
    public String roomName;
    /**
     * This is separate from hotelBedType below, which uses the key "BedTypeRequirement".
     */
    @b_2(b="BedTyepName")
    public String bedTyepName;
    /**
     * 酒店 床型
     */
    @b_2(b="BedTypeRequirement")
    public String hotelBedType;
    /**
     * 酒店 订单房间数量
     */
    @b_2(b="OrderRoomsCount")
    public int roomCount;
    /**
     * 酒店 订单房晚数
     */
    @b_2(b="OrderDaysCount")
    public int hotelStayTime;
    /**
     * 酒店  联系手机号码
     */
    @b_2(b="BuyerPhoneNumber")
    public String hotelContacts;
    /**
     * 酒店  订单状态
     */
    @b_2(b="OrderStatus")
    public String hotelOrderState;
    /**
     * 入住人列表
     */
    @b_2(b = "Guest")
    public List<HotelGuest> guestInfoList;
    /**
     * 酒店 总价
     */
    @b_2(b="OrderTotalPrice")
    public int hotelOrderTotalPrice;
    /**
     * 酒店 报销凭证
     */
    @b_2(b="Invoice")
    public int isNeedInvoice;
    /**
     * The same key is named hotelPaidRnews in HotelPriceInfo.
     */
    @b_2(b="Commission")
    public int commission;
    /**
     * 酒店快递
     */
    @b_2(b="ExpressType")
    public int HotelInvoicesDeliveryWay;
    /**
     * The same key is commented as the English address in HotelSimpleInfo.
     */
    @b_2(b="AddressEng")
    public String addressEng;
    @b_2(b="Address")
    public String address;
    /**
     * Held as a single String, not a list.
     */
    @b_2(b="Facilities")
    public String facilities;
    /**
     * Keep this as a String, matching the CityID fields in HotelCity and HotelSimpleInfo.
     */
    @b_2(b = "CityID")
    public String cityID;
    /**
     * 其他费用
     */
    @b_2(b="OtherFee")
    public int otherFee;
    @b_2(b="A2")
    public String A2;
    /**
     * simpleAddress and breakfastName are marked d = false and name no key.
     */
    @b_2(d=false)
    public String simpleAddress;
    /**
     * 酒店等级
     */
    @b_2(b = "Star")
    public String hotelStar;
    /**
     * HotelOrderRoomInfo binds its breakfastName to the key "BreakfastName". This one names no
     * key.
     */
    @b_2(d = false)
    public String breakfastName;

    /**
     * hotelNet and broadNetChargeName both use the key "BroadNetChargeName".
     */
    @b_2(b="BroadNetChargeName")
    public String hotelNet;

    /**
     * 宽带费用
     */
    @b_2(b="BroadNetChargeName")
    public String broadNetChargeName;

    /**
     * This is int here, while HotelInvoicesInfo declares ExpressFee as String. Whole units only.
     */
    @b_2(b="ExpressFee")
    public  int HotelExpressFee;

    /**
     * 发票抬头
     */
    @b_2(b = "InvoiceTitle")
    public String HotelInvoicesTitle;
    /**
     * 发票内容
     */
    @b_2(b = "InvoiceContent")
    public String HotelInvoicesContent;

    /**
     * 发票配送地址
     */
    @b_2(b = "Addressee")
    public String HotelInvoicesDeliveryAddress;


    /**
     * 房间信息
     */
    @b_2(b = "HotelRoomInfoList")
    public List<HotelOrderRoomInfo> hotelRoomInfoList;

}
