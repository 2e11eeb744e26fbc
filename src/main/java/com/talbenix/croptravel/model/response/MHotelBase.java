/*
 * Summary of one hotel in a list. The key pictureURL is lower camel case while the others are
 * Pascal case, so each annotation must match its key exactly. Star is an int here, whereas
 * HotelDetailBaseInfo holds it as a string. The lowest price and the coordinates stay strings.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MHotelBase implements Serializable {
    private static final long serialVersionUID = 1L;

    @JSONField(name = "CityID")
    public String cityID;
    @JSONField(name = "HotelID")
    public String hotelID;
    @JSONField(name = "HotelEngName")
    public String hotelEngName;
    @JSONField(name = "HotelName")
    public String hotelName;
    @JSONField(name = "pictureURL")
    public String pictureURL;
    @JSONField(name = "LowestRoomPrice")
    public String lowestRoomPrice;
    @JSONField(name = "Star")
    public int star;
    @JSONField(name = "AddressEng")
    public String addressEng;
    @JSONField(name = "Address")
    public String address;
    @JSONField(name = "Longitude")
    public String longitude;
    @JSONField(name = "Latitude")
    public String latitude;
}
