/*
 * Summary of one hotel for a listing: ID, Chinese and English names and addresses, star rating,
 * lowest room price, good-rating rate, coordinates, city, zone, business zone, picture URL and
 * distance. Star is read into rating, LowestRoomPrice into price, PictureURL into imgUrl and
 * TrueDistance into distance. Prices, coordinates and distance are strings, so sorting by them or
 * placing the hotel on a map needs parsing first. goodRate is the only int field.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 酒店基本属性信息
 * @ClassName: HotelSimpleInfo
 * @Description: 业务对象
 *
 */
public class HotelSimpleInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 酒店id
     */
    @JSONField(name = "HotelID")
    public String hotelId;
    /**
     * 酒店名称
     */
    @JSONField(name = "HotelName")
    public String hotelName;

    /**
     * 英文名
     */
    @JSONField(name = "HotelEngName")
    public String hotelEngName;

    /**
     * 地址
     */
    @JSONField(name = "Address")
    public String address;
    /**
     * 英文地址
     */
    @JSONField(name = "AddressEng")
    public String addressEng;
    /**
     * 星级
     */
    @JSONField(name = "Star")
    public String rating;
    /**
     * 酒店预订价格
     */
    @JSONField(name = "LowestRoomPrice")
    public String price;

    /**
     * Kept as a string here. HotelPriceInfo reads the same PrivilegePrice key as an int voucher
     * total.
     */
    @JSONField(name = "PrivilegePrice")
    public String privilegePrice;
    /**
     * 好评率
     */
    @JSONField(name = "GoodRate")
    public int goodRate;

    /**
     * 纬度
     */
    @JSONField(name = "Latitude")
    public String latitude;
    /**
     * 经度
     */
    @JSONField(name = "Longitude")
    public String longitude;
    /**
     * 城市编号
     */
    @JSONField(name = "CityID")
    public String cityID;
    /**
     * 地区
     */
    @JSONField(name = "ZoneName")
    public String zoneName;

    /**
     * 商圈
     */
    @JSONField(name = "BusiZoneName")
    public String busiZoneName;
    /**
     * 图片地址
     */
    @JSONField(name = "PictureURL")
    public String imgUrl;
    /**
     * 距离
     */
    @JSONField(name = "TrueDistance")
    public String distance;


}
