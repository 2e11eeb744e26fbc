/*
 * Price breakdown for a ticket order. The order, voucher, discount and pay amounts are ints, while
 * ticket, tax, print, insurance, mail, oil and commission amounts are doubles, so storing a double
 * sum into an int field needs an explicit cast.
 */
package com.talbenix.croptravel.model;

import java.io.Serializable;

public class PriceInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 *  订单价格
	 */
	public int orderPrice;
	/**
	 *  机票价格（元）
	 */
	public double ticketPrice;
	/**
	 *  机建燃油费（元）
	 */
	public double taxPrice;
	/**
	 *  打印费（元）
	 */
	public double printPrice;
	/**
	 *  保险价格
	 */
	public double insuancePrice;
	/**
	 *  邮寄费用（元）
	 */
	public double mailPrice;
	/**
	 *  燃油费（元）
	 */
	public double oilPirce;
	/**
	 *  抵用券价格（元）
	 */
	public int juanPrice;
	/**
	 *  优惠价格（元）
	 */
	public int backPrice;
	/**
	 *  支付价格（元）
	 */
	public int payPrice;
	/**
	 *  佣金
	 */
	public double tipPrice;

}
