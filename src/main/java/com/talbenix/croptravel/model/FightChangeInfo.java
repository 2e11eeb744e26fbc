/*
 * Serializable summary of a flight change that carries a subset of FightChangeDetail's keys.
 * isSingleWay is a boolean here, so its JSON value must parse as one.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FightChangeInfo implements Serializable {
	/**
	 * A fixed serialVersionUID; changing it makes instances serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -6584693664550717626L;
	@JSONField(name = "OrgDepTime")
	public String orgDepTime;
	@JSONField(name = "CarrierName")
	public String carrierName;
	@JSONField(name = "FlightNum")
	public String flightNum;
	@JSONField(name = "ChangeReson")
	public int changeReson;
	@JSONField(name = "IsSingleWay")
	public boolean isSingleWay;
	@JSONField(name = "ChgDepTime")
	public String chgDepTime;
	@JSONField(name = "OrderID")
	public String orderId;
	@JSONField(name = "ArrCity")
	public String arrCity;
	@JSONField(name = "DepCity")
	public String depCity;
	@JSONField(name = "Passengers")
	public String passengers;
	@JSONField(name = "Time")
	public String time;
}
