/*
 * Holds a hotel's descriptive details from the detail response. Each field bound from the response
 * is a String, including star, rating, counts and coordinates. The last three fields carry local
 * stay data: serialize = false keeps fastjson from writing them out, but they still take part in
 * Java serialization.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 酒店信息
 */
public class HotelDetailBaseInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    @JSONField(name = "CityID")
    public String cityID;
    @JSONField(name = "HotelID")
    public String hotelID;
    @JSONField(name = "HotelName")
    public String hotelName;
    @JSONField(name = "HotelEngName")
    public String hotelEngName;
    @JSONField(name = "GoodRate")
    public String goodRate;
    @JSONField(name = "Star")
    public String star;
    @JSONField(name = "Address")
    public String address;
    @JSONField(name = "AddressEng")
    public String addressEng;
    @JSONField(name = "CommentNumber")
    public String commentNumber;
    @JSONField(name = "OpenTime")
    public String openTime;
    @JSONField(name = "ContactPhone")
    public String contactPhone;
    @JSONField(name = "HotelIntroduceDes")
    public String hotelIntroduce;
    @JSONField(name = "HotelFacilities")
    public String hotelFacilities;
    /**
     * The annotation binds the key Tranffic exactly as spelled; changing it stops the value from
     * binding.
     */
    @JSONField(name = "Tranffic")
    public String tranffic;
    /**
     * Bound from the Latitude key; the field name differs, so keep the annotation when renaming.
     */
    @JSONField(name = "Latitude")
    public String lLatitude;
    @JSONField(name = "Longitude")
    public String longitude;
    @JSONField(name = "PictureURL")
    public String pictureURL;
    @JSONField(name = "PictureNumber")
    public String pictureNumber;
    @JSONField(name = "FacilityName")
    public String facilityName;

    /**
     * Excluded from fastjson output only; reading such a key still fills the field.
     */
    @JSONField(serialize = false)
    public String checkInTime;

    @JSONField(serialize = false)
    public String checkOutTime;

    /**
     * stayTime is 0 until it is set.
     */
    @JSONField(serialize = false)
    public int stayTime;

}
