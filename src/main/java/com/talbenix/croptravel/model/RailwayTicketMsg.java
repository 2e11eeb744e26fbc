/*
 * Ticket SMS push message that adds type, order id, order status, route text and departure time to
 * the fields of BaseMsg. Each is read from the short JSON key in its annotation, such as "Id" for
 * orderId and "Status" for orderStatus.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 火车票短信推送
 * 
 */
public class RailwayTicketMsg extends BaseMsg{
	private static final long serialVersionUID = 1L;

	/**短信类型*/
	@JSONField(name = "Type")
	public int type;
	
	/**订单ID*/
	@JSONField(name = "Id")
	public String orderId;
	
	/**订单状态*/
	@JSONField(name = "Status")
	public int orderStatus;
	
	/**航程*/
	@JSONField(name = "Voyage")
	public String voyage;
	
	/**出发时间*/
	@JSONField(name = "DepTime")
	public String depTime;

}
