package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * 酒店信息
 */
public class HotelDetailBaseInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    @b_2(b = "CityID")
    public String cityID;
    @b_2(b = "HotelID")
    public String hotelID;
    @b_2(b="HotelName")
    public String hotelName;
    @b_2(b="HotelEngName")
    public String hotelEngName;
    /**
     * Rating, star, counts and coordinates are all Strings here and must be parsed before numeric
     * use. MHotelBase keeps star as an int.
     */
    @b_2(b = "GoodRate")
    public String goodRate;
    @b_2(b = "Star")
    public String star;
    @b_2(b = "Address")
    public String address;
    @b_2(b = "AddressEng")
    public String addressEng;
    @b_2(b = "CommentNumber")
    public String commentNumber;
    @b_2(b = "OpenTime")
    public String openTime;
    @b_2(b = "ContactPhone")
    public String contactPhone;
    @b_2(b = "HotelIntroduceDes")
    public String hotelIntroduce;
    @b_2(b = "HotelFacilities")
    public String hotelFacilities;
    @b_2(b = "Tranffic")
    public String tranffic;
    /**
     * The field name has a doubled l, while the key given is "Latitude".
     */
    @b_2(b = "Latitude")
    public String lLatitude;
    @b_2(b="Longitude")
    public String longitude;
    @b_2(b = "PictureURL")
    public String pictureURL;
    @b_2(b = "PictureNumber")
    public String pictureNumber;
    @b_2(b = "FacilityName")
    public String facilityName;

    /**
     * These three fields carry d=false instead of a b key, unlike every field above.
     */
    @b_2(d=false)
    public String checkInTime;

    @b_2(d=false)
    public String checkOutTime;

    /**
     * Primitive, so it reads 0 unless set.
     */
    @b_2(d=false)
    public int stayTime;

}
