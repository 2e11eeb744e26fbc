/*
 * One inner payment method for an order, with its rate, price, fee, account and notify URL.
 * PayRate, PayPrice and PayFeePrice are doubles while TradePrice is an int, so arithmetic across
 * them needs conversion.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MInnerPayInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JSONField(name = "PayTypeName")
    public String payTypeName;
    @JSONField(name = "PayTypeId")
    public String payTypeId;
    /**
     * int flag; it reads as 0 when the key is absent.
     */
    @JSONField(name = "IsPay")
    public int isPay;
    @JSONField(name = "PayRate")
    public double payRate;
    @JSONField(name = "PayPrice")
    public double payPrice;
    @JSONField(name = "PayFeePrice")
    public double payFeePrice; //支付手续费
    @JSONField(name = "RoyaltyAccount")
    public String royaltyAccount; //交易账户
    @JSONField(name = "NotifyUrl")
    public String notifyUrl; //交易通知Url
    @JSONField(name = "TradePrice")
    public int tradePrice; //交易金额
    @JSONField(name = "PoundageRole")
    public int poundageRole; //谁支付手续费

}
