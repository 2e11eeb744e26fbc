package com.talbenix.croptravel.model;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * 发票信息
 */
public class HotelInvoicesInfo implements Serializable {

    /**
     * ExpressType and ExpressFee are String here. HotelOrderDetailInfo declares the same keys as
     * int.
     */
    private static final long serialVersionUID = 1L;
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
     * 发票配送方式
     */
    @b_2(b = "ExpressType")
    public String HotelInvoicesDeliveryWay;

    /**
     * 发票配送地址
     */
    @b_2(b = "Addressee")
    public String HotelInvoicesDeliveryAddress;

    /**
     * 快递费
     */
    @b_2(b = "ExpressFee")
    public String HotelExpressFee;
}
