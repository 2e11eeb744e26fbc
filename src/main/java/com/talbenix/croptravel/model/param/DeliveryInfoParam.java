package com.talbenix.croptravel.model.param;

import com.a.a.a.b_2;

import java.io.Serializable;

/** 配送信息 **/
public class DeliveryInfoParam implements Serializable {
    /**
     * The type is an int code, and MailingFee is the only field here without a b_2 key.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 地址
     */
    @b_2(b = "Address")
    public String address;
    /**
     * 电话
     */
    @b_2(b = "Mobile")
    public String mobile;
    /**
     * 姓名
     */
    @b_2(b = "Name")
    public String name;
    /**
     * 邮编
     */
    @b_2(b = "PostCode")
    public String postCode;
    /**
     * 送票方式
     */
    @b_2(b = "DeliveryType")
    public int type;
    /**
     * 邮费
     */
    public double MailingFee;
}
