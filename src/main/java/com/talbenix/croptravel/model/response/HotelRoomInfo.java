package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;
import com.talbenix.croptravel.model.HotelRoomBaseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 酒店房源
 */
public class HotelRoomInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    @b_2(b="HotelRoomConvert")
    public HotelRoomBaseInfo hotelRoomBaseInfo;

    /**
     * Each room is a HotelBedInfo.
     */
    @b_2(b="RoomListConvert")
    public List<HotelBedInfo> roomBedList;

    /**
     * minPrice is a String, while the room prices it summarises mix String and int types.
     */
    @b_2(b="MinPrice")
    public String minPrice;

}
