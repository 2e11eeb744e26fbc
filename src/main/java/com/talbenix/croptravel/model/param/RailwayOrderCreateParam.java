package com.talbenix.croptravel.model.param;

import com.talbenix.croptravel.model.RailwayOrder;

import java.io.Serializable;

/**
 * Fields are named like their keys and carry no @JSONField annotation.
 */
public class RailwayOrderCreateParam implements Serializable{
	private static final long serialVersionUID = 1L;

    /**
     * 用户登录名
     */
	public String UserName;
	
	/**
	 * 提交的订单信息
	 */
	public RailwayOrder TicketInfo;
}
