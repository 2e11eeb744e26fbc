package com.talbenix.croptravel.model;

import com.a.a.a.b_2;

/**
 * 火车票短信推送
 * 
 */
public class RailwayTicketMsg extends BaseMsg{
	/**
	 * orderStatus is annotated "Status" here, whereas the order classes use "OrderStatus".
	 */
	private static final long serialVersionUID = 1L;

	/**短信类型*/
	@b_2(b = "Type")
	public int type;
	
	/**订单ID*/
	@b_2(b = "Id")
	public String orderId;
	
	/**订单状态*/
	@b_2(b = "Status")
	public int orderStatus;
	
	/**航程*/
	@b_2(b = "Voyage")
	public String voyage;
	
	/**出发时间*/
	@b_2(b = "DepTime")
	public String depTime;

}
