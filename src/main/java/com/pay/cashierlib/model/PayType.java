package com.pay.cashierlib.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PayType implements Serializable {
	/**
	 * These @JSONField names are PascalCase, unlike the snake_case values on PayParams, so keep each
	 * exactly as written.
	 */
	@JSONField(name = "PayTypeId")
	public String payTypeId;
	@JSONField(name = "PayTypeName")
	public String payTypeName;
	@JSONField(name = "RoyaltyAccount")
	public String royaltyAccount;
	@JSONField(name = "PayRate")
	public double payRate;
	@JSONField(name = "PayFeePrice")
	public double payFeePrice;
	@JSONField(name = "PayPrice")
	public double payPrice;
	@JSONField(name = "TradePrice")
	public double tradePrice;
	@JSONField(name = "IsPay")
	public int isPay;
	@JSONField(name = "NotifyUrl")
	public String notifyUrl;

}
