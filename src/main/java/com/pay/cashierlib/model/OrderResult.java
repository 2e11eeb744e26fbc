/*
 * Groups an order's info, account and merchant info into one model.
 */
package com.pay.cashierlib.model;

public class OrderResult extends BaseModel {
	public OrderInfo orderInfo;
	public Account account;
	public MerchantInfo merchantInfo;
}
