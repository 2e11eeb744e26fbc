package com.talbenix.croptravel.model;

import com.a.a.a.b_2;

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
	@b_2(b = "SeatSeatType")
	public String seatType;

	/**
	 * 舱位等级价格
	 */
	@b_2(b = "SeatPrice")
	public double seatPrice;

	/**
	 * 舱位等级余票数
	 */
	@b_2(b = "SeatTypeLeftTickets")
	public int leftTickets;
	
	/**
	 * isSelected starts false and is the only field annotated with d = false rather than a name.
	 */
	@b_2(d = false)
	public boolean isSelected;
}
