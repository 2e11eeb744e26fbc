/*
 * Request body for booking a flight ticket, written by fastjson with each field under its
 * @JSONField key. It groups the passengers and voyages, the contact, the delivery info, the total
 * price, product codes, the user name, a remark and the account payment info.
 */
package com.talbenix.croptravel.model.param;

import com.alibaba.fastjson.annotation.JSONField;
import com.talbenix.croptravel.model.CropPayInfo;

import java.io.Serializable;

public class BookTicketParam implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * 乘机人
     */
    @JSONField(name = "PnrInfos")
    public PnrInfosParam pnrInfos = new PnrInfosParam();

    /**
     * 联系人
     */
    @JSONField(name = "Contact")
    public BaseContactsParam baseContact;

    /**
     * 配送信息
     */
    @JSONField(name = "Delivery")
    public DeliveryInfoParam delivery = null;

    /**
     * 订单总费用
     */
    @JSONField(name = "TotalPrice")
    public double totalPrice = 0;

    /**
     * ProductType and ProductMsg are ints with no default, so they are sent as 0 unless set;
     * PnrInfosParam has keys with the same names.
     */
    @JSONField(name = "ProductType")
    public int ProductType;

    /**
     * 用户名
     */
    @JSONField(name = "UName")
    public String uName;

    /**
     * 备注
     */
    @JSONField(name = "Remark")
    public String remark;

    @JSONField(name = "ProductMsg")
    public int ProductMsg;

    /**
     * 账户支付类型
     */
    @JSONField(name = "CropPayInfo")
    public CropPayInfo cropPayInfo;
}
