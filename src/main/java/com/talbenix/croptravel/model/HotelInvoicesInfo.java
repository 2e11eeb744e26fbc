/*
 * Invoice details for a hotel order: title, content, delivery method, delivery address and express
 * fee. All five are strings, mapped to InvoiceTitle, InvoiceContent, ExpressType, Addressee and
 * ExpressFee. HotelOrderDetailInfo reads ExpressType and ExpressFee as ints instead.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 发票信息
 */
public class HotelInvoicesInfo implements Serializable {

    private static final long serialVersionUID = 1L;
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
     * 发票配送方式
     */
    @JSONField(name = "ExpressType")
    public String HotelInvoicesDeliveryWay;

    /**
     * 发票配送地址
     */
    @JSONField(name = "Addressee")
    public String HotelInvoicesDeliveryAddress;

    /**
     * 快递费
     */
    @JSONField(name = "ExpressFee")
    public String HotelExpressFee;
}
