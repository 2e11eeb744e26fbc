package com.talbenix.croptravel.model;

import com.a.a.a.b_2;

import java.io.Serializable;

public class FightChangeInfo implements Serializable {
	/**
	 * Changing this explicit value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = -6584693664550717626L;
	@b_2(b = "OrgDepTime")
	public String orgDepTime;
	@b_2(b = "CarrierName")
	public String carrierName;
	@b_2(b = "FlightNum")
	public String flightNum;
	@b_2(b = "ChangeReson")
	public int changeReson;
	/**
	 * isSingleWay is a boolean here, unlike the String in FightChangeDetail.
	 */
	@b_2(b = "IsSingleWay")
	public boolean isSingleWay;
	@b_2(b = "ChgDepTime")
	public String chgDepTime;
	@b_2(b = "OrderID")
	public String orderId;
	@b_2(b = "ArrCity")
	public String arrCity;
	@b_2(b = "DepCity")
	public String depCity;
	@b_2(b = "Passengers")
	public String passengers;
	@b_2(b = "Time")
	public String time;
}
