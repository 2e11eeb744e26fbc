package com.talbenix.croptravel.model;

import com.a.a.a.b_2;

/**
 * createTime names no key. time comes from CheckInDate, not from the order creation time.
 */
public class HotelOrderSimple {

    /**
     * 酒店预订生成时间
     */
    @b_2(d = false)
    public String createTime;
    /**
     * 酒店名称
     */
    @b_2(b = "HotelName")
    public String name;
    /**
     * 酒店入住时间
     */
    @b_2(b = "CheckInDate")
    public String time;
    /**
     * 酒店订单号
     */
    @b_2(b = "OrderID")
    public String orderId;

    /**
     * 酒店订单状态
     */
    @b_2(b = "OrderStatus")
    public String status;
    /**
     * 酒店总价
     */
    @b_2(b = "TotalOrderFee")
    public int price;
}
