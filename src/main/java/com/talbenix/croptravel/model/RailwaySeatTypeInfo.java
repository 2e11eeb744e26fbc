/*
 * One seat class of a train with its price and remaining-ticket count, read from JSON keys
 * "SeatSeatType", "SeatPrice" and "SeatTypeLeftTickets". A missing price or count becomes 0
 * through Java defaults.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 舱位信息
 *
 */
public class RailwaySeatTypeInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 舱位等级
	 */
	@JSONField(name = "SeatSeatType")
	public String seatType;

	/**
	 * 舱位等级价格
	 */
	@JSONField(name = "SeatPrice")
	public double seatPrice;

	/**
	 * 舱位等级余票数
	 */
	@JSONField(name = "SeatTypeLeftTickets")
	public int leftTickets;
	
	/**
	 * Local selection flag, kept out of JSON output and false until set in code.
	 */
	@JSONField(serialize = false)
	public boolean isSelected;
}
