/*
 * Price breakdown of a ticket order in which each amount is kept as a String and only the
 * passenger count is an int, so callers must parse before doing sums.
 */
package com.talbenix.croptravel.model;

import java.io.Serializable;

/**
 * 火车票订单价格参数
 */
public class RailwayOrderPrice implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 火车票价钱
	 */
	public String orderTicketPrice;
	/**
	 * 火车票订单保险费用
	 */
	public String orderInsurPrice;
	/**
	 * 其他费用
	 */
	public String orderOtherPrice;
	/**
	 * 支付金额
	 */
	public String orderPayPrice;
	/**
	 * 订票人数
	 */
	public int personNum;
}
