package com.talbenix.croptravel.model.param;

import com.a.a.a.b_2;

import java.io.Serializable;

public class FlightSearchParam implements Serializable {

	private static final long serialVersionUID = 1L;

	@b_2(b = "OrgCity")
	public String orgCity;

	@b_2(b = "DstCity")
	public String dstCity;

	@b_2(b = "DepDate")
	public String depDate;

	@b_2(b = "ArrDate")
	public String arrDate;

	/**
	 * Page index and size are plain ints, so both are 0 unless the caller sets them.
	 */
	@b_2(b = "PageIndex")
	public int pageIndex;

	@b_2(b = "PageSize")
	public int pageSize;
	
	@b_2(b = "SortType")
	public int sortType;
	
    @b_2(b = "QueryType")
    public int queryType;
    
    @b_2(b = "FlightWay")
    public String flightWay;
}
