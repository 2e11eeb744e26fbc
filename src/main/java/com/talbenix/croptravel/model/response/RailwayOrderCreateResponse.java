package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;

import java.io.Serializable;

public class RailwayOrderCreateResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	@b_2(b = "OrderID")
	public String orderID;
	@b_2(b = "OrderCreatTime")
	public String orderCreateTime;
	@b_2(b = "ErrMsg")
	public String errMsg;
	@b_2(b = "OrderStatus")
	public int orderStatus;
	/**
	 * The only field here without a b_2 annotation, and the only upper-case name.
	 */
	public int OrderTotalPrice;
}
