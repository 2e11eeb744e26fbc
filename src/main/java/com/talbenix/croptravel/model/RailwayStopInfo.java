package com.talbenix.croptravel.model;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * 站点信息
 *
 */
public class RailwayStopInfo implements Serializable{

	/**
	 * Changing this value breaks reading of instances serialized earlier. stationTag starts at 0,
	 * equal to the int default.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 车站名称
	 */
	@b_2(b = "StationName")
	public String stationName;
	
	/**
	 * 到达时间
	 */
	@b_2(b = "ArrivalTime")
	public String arrTime;
	
	/**
	 * 出发时间
	 */
	@b_2(b = "SetOffTime")
	public String setOffTime;
	
	/**
	 * 停靠时间
	 */
	@b_2(b = "StationStayTime")
	public int stationStayTime;
	
	/**站点标记*/
	@b_2(b = "StationTag")
	public int stationTag = 0;
}
