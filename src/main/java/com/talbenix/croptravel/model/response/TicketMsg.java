package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;
import com.talbenix.croptravel.model.BaseMsg;

import java.io.Serializable;

public class TicketMsg extends BaseMsg implements Serializable {

	/**
	 * Named values for type: TYPE_TEL is 1 and TYPE_PLATFORM is 2; no others are named here.
	 */
	public static final int TYPE_TEL = 1;
	public static final int TYPE_PLATFORM = 2;

	private static final long serialVersionUID = 1L;
	@b_2(b = "Tel")
	public String tel = null;
	@b_2(b = "Id")
	public String orderId;// 纯编号，无代码
	@b_2(b = "Voyage")
	public String voyage;
	@b_2(b = "DepTime")
	public String takeoffTime;
	/**
	 * 订单状态
	 */
	@b_2(b = "Status")
	public int orderStatus;
	@b_2(b = "Type")
	public int type;

}
