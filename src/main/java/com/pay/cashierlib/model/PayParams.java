package com.pay.cashierlib.model;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * Serializable without a serialVersionUID, so renaming a Java field breaks serialized copies even
 * if its b_2 value stays.
 */
public class PayParams implements Serializable {
	@b_2(b = "pid")
	public String partnerId;
	@b_2(b = "account_id")
	public String accountId;
	@b_2(b = "account_pay_pwd")
	public String accountPayPassword;
	@b_2(b = "order_id")
	public String orderId;
	@b_2(b = "notify_url")
	public String notifyUrl;
	@b_2(d = false)
	public String extra;
	@b_2(b = "amount")
	public double amount;
	@b_2(b = "sign")
	public String sign;
}
