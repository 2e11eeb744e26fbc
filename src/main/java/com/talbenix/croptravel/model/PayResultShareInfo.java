/*
 * Data for sharing a payment result: start time as a long, ticket price and discount.
 */
package com.talbenix.croptravel.model;

public class PayResultShareInfo {
    // 时间
    public long startTime;
    // 票价
    public double spePrice;
    // 折扣
    public double discount;
}
