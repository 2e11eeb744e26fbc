/*
 * One flight leg: flight number, cities, ports, terminals, times, seat class, discount, remark and
 * sequence. Several Java names differ from their JSON keys: DstJetquay fills desJetQuay,
 * ArrivalTime fills arrTime and Sequence fills seq. Search by key when tracing server data.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class VoyageResult implements Serializable {
	private static final long serialVersionUID = 1L;
	@JSONField(name = "ClassRemark")
	public String classRemark;

	@JSONField(name = "DepCity")
	public String depCity;
	@JSONField(name = "TakeOffTime")
	public String takeOffTime;

	@JSONField(name = "FlightNo")
	public String flightNo;
	@JSONField(name = "DstJetquay")
	public String desJetQuay;
	@JSONField(name = "Dport")
	public String dPort;
	@JSONField(name = "Aport")
	public String aPort;
	@JSONField(name = "ArrivalTime")
	public String arrTime;
	@JSONField(name = "ArrCity")
	public String arrCity;
	@JSONField(name = "OrgJetquay")
	public String orgJetQuay;
	@JSONField(name = "SeatClass")
	public String seatClass;

	@JSONField(name = "Discount")
	public String discount;

	
	@JSONField(name = "Sequence")
	public int seq;
}
