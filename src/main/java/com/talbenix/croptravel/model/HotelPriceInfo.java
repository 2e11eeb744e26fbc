/*
 * Price breakdown of a hotel order, with every amount as an int: the order total, the voucher
 * total per room-night, Commission read into hotelPaidRnews as the multi-room voucher total, the
 * express fee and other fees.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HotelPriceInfo implements Serializable{
    private static final long serialVersionUID = 1L;
    @JSONField(name = "OrderID")
    public String orderID;
    /**
     * 订单的价格
     */
    @JSONField(name = "OrderTotalPrice")
    public int hotelOrderPrice;
    /**
     * 单房/晚使用的代金卷总额（元）
     */
    @JSONField(name = "PrivilegePrice")
    public int privilegePrice;
    /**
     * 多房一次齐使用的代金卷总额
     */
    @JSONField(name = "Commission")
    public int hotelPaidRnews;
    /**
     * 快递费
     */
    @JSONField(name = "ExpressFee")
    public int hotelExpServicePrice;
    /**
     * 其他费用
     */
    @JSONField(name = "OtherFee")
    public int hotelOtherPrice;
}
