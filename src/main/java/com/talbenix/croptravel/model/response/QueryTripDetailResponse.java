/*
 * Holds the reply to a train-trip detail query: train number, stations, times, dates, duration,
 * distance, seat types, stop list and error text. Because of serialize=false, fastjson leaves
 * TrainNumber out when writing JSON. ErrorMsg is filled from the ErrMsg key, and the other fields
 * have no @JSONField.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.talbenix.croptravel.model.RailwaySeatTypeInfo;
import com.talbenix.croptravel.model.RailwayStopInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 * 
 * 查询车次信息返回数据对象
 *
 */
public class QueryTripDetailResponse implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 车次
	 */
	@JSONField(serialize = false)
	public String TrainNumber;
	
	/**
	 * 出发火车站
	 */
	public String BegainStation;
	
	/**
	 * 到达火车站
	 */
	public String EndStation;
	
	/**
	 * 出发时间 
	 */
	public String DepTime;
	
	/**
	 * 到达时间
	 */
	public String ArrTime;
	
	/**
	 * 有效时长
	 */
	public String RailwayDuringTime;
	
	/**
	 * 有效里程
	 */
	public String RailwayEntireMeters;
	
	/**
	 * Departure date, read together with ArrDate and the day count in RailwayLastDay.
	 */
	public String DepDate;
	
	/**
	 * 到达日期 
	 */
	public String ArrDate;
	
	/**
	 * 经过天数
	 */
	public int RailwayLastDay;
	
	/**
	 * 座位类型列表
	 */
	public ArrayList<RailwaySeatTypeInfo> SeatTypeList;
	
	/**
	 * 经停站列表
	 */
	public ArrayList<RailwayStopInfo> TrainStopInfoList;
	
	/**
	 * 出发站名
	 */
	public String StartStation;

	/**
	 * 到站站名
	 */
	public String StopStation;
	
	/**
	 * 错误消息
	 */
	@JSONField(name = "ErrMsg")
	public String ErrorMsg;
	
}
