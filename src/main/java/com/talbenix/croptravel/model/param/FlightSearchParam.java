/*
 * Flight search query; each field is sent under its @JSONField key. It holds origin and
 * destination cities, dates as strings, paging, sort and query type codes, and a FlightWay string.
 */
package com.talbenix.croptravel.model.param;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FlightSearchParam implements Serializable {

	private static final long serialVersionUID = 1L;

	@JSONField(name = "OrgCity")
	public String orgCity;

	@JSONField(name = "DstCity")
	public String dstCity;

	@JSONField(name = "DepDate")
	public String depDate;

	@JSONField(name = "ArrDate")
	public String arrDate;

	/**
	 * The paging ints are 0 unless a caller sets them.
	 */
	@JSONField(name = "PageIndex")
	public int pageIndex;

	@JSONField(name = "PageSize")
	public int pageSize;
	
	@JSONField(name = "SortType")
	public int sortType;
	
    @JSONField(name = "QueryType")
    public int queryType;
    
    @JSONField(name = "FlightWay")
    public String flightWay;
}
