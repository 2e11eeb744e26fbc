package com.talbenix.croptravel.model;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * 酒店基本属性信息
 * @ClassName: HotelSimpleInfo
 * @Description: 业务对象
 *
 */
public class HotelSimpleInfo implements Serializable {

    /**
     * Fixed at 1. price, privilegePrice, latitude and longitude are Strings, so parse them before
     * doing arithmetic or map use. goodRate is an int.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 酒店id
     */
    @b_2(b = "HotelID")
    public String hotelId;
    /**
     * 酒店名称
     */
    @b_2(b = "HotelName")
    public String hotelName;

    /**
     * 英文名
     */
    @b_2(b = "HotelEngName")
    public String hotelEngName;

    /**
     * 地址
     */
    @b_2(b = "Address")
    public String address;
    /**
     * 英文地址
     */
    @b_2(b = "AddressEng")
    public String addressEng;
    /**
     * 星级
     */
    @b_2(b = "Star")
    public String rating;
    /**
     * 酒店预订价格
     */
    @b_2(b = "LowestRoomPrice")
    public String price;

    /**
     * This is a String here, while HotelPriceInfo and MCheckOrderPriceJsonResponse declare
     * PrivilegePrice as an int.
     */
    @b_2(b = "PrivilegePrice")
    public String privilegePrice;
    /**
     * 好评率
     */
    @b_2(b = "GoodRate")
    public int goodRate;

    /**
     * 纬度
     */
    @b_2(b = "Latitude")
    public String latitude;
    /**
     * 经度
     */
    @b_2(b = "Longitude")
    public String longitude;
    /**
     * 城市编号
     */
    @b_2(b = "CityID")
    public String cityID;
    /**
     * 地区
     */
    @b_2(b = "ZoneName")
    public String zoneName;

    /**
     * 商圈
     */
    @b_2(b = "BusiZoneName")
    public String busiZoneName;
    /**
     * 图片地址
     */
    @b_2(b = "PictureURL")
    public String imgUrl;
    /**
     * 距离
     */
    @b_2(b = "TrueDistance")
    public String distance;


}
