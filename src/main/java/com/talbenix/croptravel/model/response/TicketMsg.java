/*
 * Ticket message entry built on BaseMsg: phone, order id, voyage, departure time, status and type,
 * each bound to a JSON key. The DepTime key fills takeoffTime. TYPE_TEL and TYPE_PLATFORM name the
 * values 1 and 2 for type.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.talbenix.croptravel.model.BaseMsg;

import java.io.Serializable;

public class TicketMsg extends BaseMsg implements Serializable {

	public static final int TYPE_TEL = 1;
	public static final int TYPE_PLATFORM = 2;

	private static final long serialVersionUID = 1L;
	@JSONField(name = "Tel")
	public String tel = null;
	@JSONField(name = "Id")
	public String orderId;// 纯编号，无代码
	@JSONField(name = "Voyage")
	public String voyage;
	@JSONField(name = "DepTime")
	public String takeoffTime;
	/**
	 * 订单状态
	 */
	@JSONField(name = "Status")
	public int orderStatus;
	@JSONField(name = "Type")
	public int type;

}
