package com.talbenix.croptravel.model.param;

import com.a.a.a.b_2;

public class HotelListParam {
	
	/**
	 * Coordinates, stars, price and facilities are Strings; only paging and sortType are ints, and
	 * they default to 0.
	 */
	@b_2(b="Longitude")
	public String longitude;
	
	@b_2(b="Latitude")
	public String latitude;
	
	@b_2(b="CityID")
	public String cityId;
	
	@b_2(b="BusinessAreaID")
	public String businessAreaId;
	
	@b_2(b="CheckInDate")
	public String checkInDate;
	
	@b_2(b = "CheckOutDate")
	public String checkOutDate;
	
	@b_2(b="PageIndex")
	public int pageIndex;
	
	@b_2(b="PageSize")
	public int pageSize;
	
	@b_2(b="Stars")
	public String stars;
	
	@b_2(b="Price")
	public String price;
	
	@b_2(b="Facilities")
	public String facilities;
	
	@b_2(b="KeyWords")
	public String keyWords;
	
	/**
	 * Sent alongside the int sortType below.
	 */
	@b_2(b="SortPattern")
	public String sortPattern;
	
	@b_2(b="ZoneID")
	public String zoneID;
	
	@b_2(b="SortType")
	public int sortType;
    
}
