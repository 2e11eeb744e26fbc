package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;

import java.io.Serializable;

public class MInnerPayInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @b_2(b = "PayTypeName")
    public String payTypeName;
    /**
     * Typed String here, while MPayInfo holds the same key as an int.
     */
    @b_2(b = "PayTypeId")
    public String payTypeId;
    @b_2(b = "IsPay")
    public int isPay;
    /**
     * The money fields are doubles, except tradePrice below, which is an int.
     */
    @b_2(b = "PayRate")
    public double payRate;
    @b_2(b = "PayPrice")
    public double payPrice;
    @b_2(b = "PayFeePrice")
    public double payFeePrice; //支付手续费
    @b_2(b = "RoyaltyAccount")
    public String royaltyAccount; //交易账户
    @b_2(b = "NotifyUrl")
    public String notifyUrl; //交易通知Url
    @b_2(b = "TradePrice")
    public int tradePrice; //交易金额
    /**
     * An int code; its values are not listed here.
     */
    @b_2(b = "PoundageRole")
    public int poundageRole; //谁支付手续费

}
