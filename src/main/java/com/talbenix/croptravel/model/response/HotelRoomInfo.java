/*
 * Hotel room listing: the room base info, the HotelBedInfo offers and the minimum price. The
 * minimum price is a string, like the offers' own Price.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.talbenix.croptravel.model.HotelRoomBaseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 酒店房源
 */
public class HotelRoomInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    @JSONField(name = "HotelRoomConvert")
    public HotelRoomBaseInfo hotelRoomBaseInfo;

    @JSONField(name = "RoomListConvert")
    public List<HotelBedInfo> roomBedList;

    @JSONField(name = "MinPrice")
    public String minPrice;

}
