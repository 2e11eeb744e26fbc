package com.pay.cashierlib.model;

import java.io.Serializable;

public class PaymentDetail implements Serializable {
	public String bank;// 银行名称
	public String holder;// 持卡人名称
	public String number;// 银行账号
	public String branch;// 支行名称
	/**
	 * Expiry year and month are ints, so both read 0 when never set.
	 */
	public int year; //到期 年
	public int month;//到期 月
	public String address;// 开户行地址
}
