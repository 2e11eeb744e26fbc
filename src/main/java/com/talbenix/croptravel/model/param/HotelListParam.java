/*
 * Hotel list query sent with each field under its @JSONField key. It gives a location by
 * coordinates or by city, business area and zone IDs, along with stay dates, paging, and filters
 * for stars, price, facilities and keywords.
 */
package com.talbenix.croptravel.model.param;

import com.alibaba.fastjson.annotation.JSONField;

public class HotelListParam {
	
	@JSONField(name = "Longitude")
	public String longitude;
	
	@JSONField(name = "Latitude")
	public String latitude;
	
	@JSONField(name = "CityID")
	public String cityId;
	
	@JSONField(name = "BusinessAreaID")
	public String businessAreaId;
	
	@JSONField(name = "CheckInDate")
	public String checkInDate;
	
	@JSONField(name = "CheckOutDate")
	public String checkOutDate;
	
	@JSONField(name = "PageIndex")
	public int pageIndex;
	
	@JSONField(name = "PageSize")
	public int pageSize;
	
	@JSONField(name = "Stars")
	public String stars;
	
	@JSONField(name = "Price")
	public String price;
	
	@JSONField(name = "Facilities")
	public String facilities;
	
	@JSONField(name = "KeyWords")
	public String keyWords;
	
	@JSONField(name = "SortPattern")
	public String sortPattern;
	
	@JSONField(name = "ZoneID")
	public String zoneID;
	
	/**
	 * Only sortType and the two paging fields are ints; every other filter, including Stars and
	 * Price, is a String.
	 */
	@JSONField(name = "SortType")
	public int sortType;
    
}
