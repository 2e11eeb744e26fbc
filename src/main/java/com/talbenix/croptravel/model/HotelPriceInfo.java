package com.talbenix.croptravel.model;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * Every amount is an int, so fractional yuan cannot be held.
 */
public class HotelPriceInfo implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * The Commission key below is stored as hotelPaidRnews.
     */
    @b_2(b = "OrderID")
    public String orderID;
    /**
     * 订单的价格
     */
    @b_2(b = "OrderTotalPrice")
    public int hotelOrderPrice;
    /**
     * 单房/晚使用的代金卷总额（元）
     */
    @b_2(b = "PrivilegePrice")
    public int privilegePrice;
    /**
     * 多房一次齐使用的代金卷总额
     */
    @b_2(b = "Commission")
    public int hotelPaidRnews;
    /**
     * 快递费
     */
    @b_2(b = "ExpressFee")
    public int hotelExpServicePrice;
    /**
     * 其他费用
     */
    @b_2(b = "OtherFee")
    public int hotelOtherPrice;
}
