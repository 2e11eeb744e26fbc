package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RailwayOrderCreateResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	@JSONField(name = "OrderID")
	public String orderID;
	@JSONField(name = "OrderCreatTime")
	public String orderCreateTime;
	@JSONField(name = "ErrMsg")
	public String errMsg;
	@JSONField(name = "OrderStatus")
	public int orderStatus;
	/**
	 * The only field here without a @JSONField annotation, and the only upper-case name.
	 */
	public int OrderTotalPrice;
}
