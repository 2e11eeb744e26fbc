package com.talbenix.croptravel.model.param;

import com.a.a.a.b_2;
import com.talbenix.croptravel.model.CropPayInfo;

import java.io.Serializable;

/**
 * Booking request. pnrInfos starts as an empty object so callers can fill it without a null check,
 * while delivery stays null until set.
 */
public class BookTicketParam implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * 乘机人
     */
    @b_2(b = "PnrInfos")
    public PnrInfosParam pnrInfos = new PnrInfosParam();

    /**
     * 联系人
     */
    @b_2(b = "Contact")
    public BaseContactsParam baseContact;

    /**
     * 配送信息
     */
    @b_2(b = "Delivery")
    public DeliveryInfoParam delivery = null;

    /**
     * 订单总费用
     */
    @b_2(b = "TotalPrice")
    public double totalPrice = 0;

    @b_2(b = "ProductType")
    public int ProductType;

    /**
     * 用户名
     */
    @b_2(b = "UName")
    public String uName;

    /**
     * 备注
     */
    @b_2(b = "Remark")
    public String remark;

    @b_2(b = "ProductMsg")
    public int ProductMsg;

    /**
     * 账户支付类型
     */
    @b_2(b = "CropPayInfo")
    public CropPayInfo cropPayInfo;
}
