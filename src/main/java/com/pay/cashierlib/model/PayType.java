package com.pay.cashierlib.model;

import com.a.a.a.b_2;

import java.io.Serializable;

public class PayType implements Serializable {
	/**
	 * These b_2 values are PascalCase, unlike the snake_case values on PayParams, so keep each
	 * exactly as written.
	 */
	@b_2(b = "PayTypeId")
	public String payTypeId;
	@b_2(b = "PayTypeName")
	public String payTypeName;
	@b_2(b = "RoyaltyAccount")
	public String royaltyAccount;
	@b_2(b = "PayRate")
	public double payRate;
	@b_2(b = "PayFeePrice")
	public double payFeePrice;
	@b_2(b = "PayPrice")
	public double payPrice;
	@b_2(b = "TradePrice")
	public double tradePrice;
	@b_2(b = "IsPay")
	public int isPay;
	@b_2(b = "NotifyUrl")
	public String notifyUrl;

}
