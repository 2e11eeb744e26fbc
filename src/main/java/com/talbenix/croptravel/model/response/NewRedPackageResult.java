/*
 * New-user red-packet response. Its amounts and counts are doubles bound by field name, Time is a
 * string, and IsHaveGift is an int flag.
 */
package com.talbenix.croptravel.model.response;

import java.io.Serializable;

/**
 * 领取新人红包的信息
 */
public class NewRedPackageResult implements Serializable {
    private static final long serialVersionUID = 1L;
    /// 新人礼品价格,代金券
    public double NewGiftSum;
    /// 红包领取人数
    public double SharePersonSum;
    /// 奖励金额
    public double ShareMoneySum;
    /// 新人礼品价格,现金红包
    public double SinglePrice;
    public String Time; // 服务器时间

    // 1:可以领取  0:已领取不能再领取
    public int IsHaveGift;

}
