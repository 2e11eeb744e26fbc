package com.pay.cashierlib.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Serializable without a serialVersionUID, so renaming a Java field breaks serialized copies even
 * if its @JSONField name stays.
 */
public class PayParams implements Serializable {
	@JSONField(name = "pid")
	public String partnerId;
	@JSONField(name = "account_id")
	public String accountId;
	@JSONField(name = "account_pay_pwd")
	public String accountPayPassword;
	@JSONField(name = "order_id")
	public String orderId;
	@JSONField(name = "notify_url")
	public String notifyUrl;
	@JSONField(serialize = false)
	public String extra;
	@JSONField(name = "amount")
	public double amount;
	@JSONField(name = "sign")
	public String sign;
	@JSONField(name = "plat_no")
	public String platNo;
	@JSONField(serialize = false)
	public String resultAction;
}
