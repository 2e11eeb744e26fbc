package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;

import java.io.Serializable;

public class MHotelBase implements Serializable {
    private static final long serialVersionUID = 1L;

    @b_2(b = "CityID")
    public String cityID;
    @b_2(b = "HotelID")
    public String hotelID;
    @b_2(b = "HotelEngName")
    public String hotelEngName;
    @b_2(b = "HotelName")
    public String hotelName;
    /**
     * This is the only key here starting with a lowercase letter.
     */
    @b_2(b = "pictureURL")
    public String pictureURL;
    /**
     * The price and coordinates are Strings, while star is an int. HotelDetailBaseInfo keeps star
     * as a String.
     */
    @b_2(b = "LowestRoomPrice")
    public String lowestRoomPrice;
    @b_2(b = "Star")
    public int star;
    @b_2(b = "AddressEng")
    public String addressEng;
    @b_2(b = "Address")
    public String address;
    @b_2(b = "Longitude")
    public String longitude;
    @b_2(b = "Latitude")
    public String latitude;
}
