package com.talbenix.croptravel.model.param;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/** 配送信息 **/
public class DeliveryInfoParam implements Serializable {
    /**
     * The type is an int code, and MailingFee is the only field here without a @JSONField name.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 地址
     */
    @JSONField(name = "Address")
    public String address;
    /**
     * 电话
     */
    @JSONField(name = "Mobile")
    public String mobile;
    /**
     * 姓名
     */
    @JSONField(name = "Name")
    public String name;
    /**
     * 邮编
     */
    @JSONField(name = "PostCode")
    public String postCode;
    /**
     * 送票方式
     */
    @JSONField(name = "DeliveryType")
    public int type;
    /**
     * 邮费
     */
    public double MailingFee;
}
