/*
 * One stop on a train route: station name, arrival and departure times as text, and stay time as
 * an int, each bound to its JSON key by @JSONField. stationTag starts at 0, so it stays 0 when the
 * JSON has no "StationTag" key.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 站点信息
 *
 */
public class RailwayStopInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * 车站名称
	 */
	@JSONField(name = "StationName")
	public String stationName;
	
	/**
	 * 到达时间
	 */
	@JSONField(name = "ArrivalTime")
	public String arrTime;
	
	/**
	 * 出发时间
	 */
	@JSONField(name = "SetOffTime")
	public String setOffTime;
	
	/**
	 * 停靠时间
	 */
	@JSONField(name = "StationStayTime")
	public int stationStayTime;
	
	/**站点标记*/
	@JSONField(name = "StationTag")
	public int stationTag = 0;
}
