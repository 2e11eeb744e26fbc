/*
 * Daily room price check request with each field sent under its @JSONField key. It carries hotel,
 * room type, price key, room and rate plan IDs, check-in and check-out times as strings, and a
 * hotel code. roomCount starts at 1, so a single room is requested unless a caller sets it.
 */
package com.talbenix.croptravel.model.param;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 验证每日房价信息Parma
 */
public class VerifyDayRoomAndPriceParam implements Serializable {

    private static final long serialVersionUID = 1L;

    @JSONField(name = "HotelID")
    public String hotelId;

    @JSONField(name = "RoomTypeId")
    public String roomTypeId;

    @JSONField(name = "PriceKeyID")
    public String priceKeyId;

    @JSONField(name = "CheckInTime")
    public String checkInTime;

    @JSONField(name = "CheckOutTime")
    public String checkOutTime;

    @JSONField(name = "RoomID")
    public String roomId;

    @JSONField(name = "HotelCode")
    public String hotelCode;

    // 房间个数
    @JSONField(name = "RoomCount")
    public int roomCount = 1;
    
    @JSONField(name = "RatePlanID")
    public String ratePlanID;
}
