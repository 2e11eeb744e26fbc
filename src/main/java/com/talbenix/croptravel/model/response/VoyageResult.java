package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;

import java.io.Serializable;

public class VoyageResult implements Serializable {
	private static final long serialVersionUID = 1L;
	@b_2(b = "ClassRemark")
	public String classRemark;

	@b_2(b = "DepCity")
	public String depCity;
	@b_2(b = "TakeOffTime")
	public String takeOffTime;

	@b_2(b = "FlightNo")
	public String flightNo;
	/**
	 * desJetQuay pairs with DstJetquay and orgJetQuay with OrgJetquay; annotation values keep
	 * their own spelling.
	 */
	@b_2(b = "DstJetquay")
	public String desJetQuay;
	@b_2(b = "Dport")
	public String dPort;
	@b_2(b = "Aport")
	public String aPort;
	@b_2(b = "ArrivalTime")
	public String arrTime;
	@b_2(b = "ArrCity")
	public String arrCity;
	@b_2(b = "OrgJetquay")
	public String orgJetQuay;
	@b_2(b = "SeatClass")
	public String seatClass;

	@b_2(b = "Discount")
	public String discount;

	
	/**
	 * An int, so it holds 0 when never set.
	 */
	@b_2(b = "Sequence")
	public int seq;
}
