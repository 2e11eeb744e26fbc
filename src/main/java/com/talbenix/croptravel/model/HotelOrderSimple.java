/*
 * Summary row for a hotel order list: hotel name, check-in date, order ID, status and total fee.
 * createTime is left out of serialized JSON, and price holds TotalOrderFee as an int.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

public class HotelOrderSimple {

    /**
     * 酒店预订生成时间
     */
    @JSONField(serialize = false)
    public String createTime;
    /**
     * 酒店名称
     */
    @JSONField(name = "HotelName")
    public String name;
    /**
     * 酒店入住时间
     */
    @JSONField(name = "CheckInDate")
    public String time;
    /**
     * 酒店订单号
     */
    @JSONField(name = "OrderID")
    public String orderId;

    /**
     * 酒店订单状态
     */
    @JSONField(name = "OrderStatus")
    public String status;
    /**
     * 酒店总价
     */
    @JSONField(name = "TotalOrderFee")
    public int price;
}
