package com.talbenix.croptravel.model.param;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * 验证每日房价信息Parma
 */
public class VerifyDayRoomAndPriceParam implements Serializable {

    /**
     * roomCount starts at 1, not 0, so a request that never sets it asks for a single room.
     */
    private static final long serialVersionUID = 1L;

    @b_2(b = "HotelID")
    public String hotelId;

    @b_2(b = "RoomTypeId")
    public String roomTypeId;

    @b_2(b = "PriceKeyID")
    public String priceKeyId;

    /**
     * Dates are passed as Strings.
     */
    @b_2(b = "CheckInTime")
    public String checkInTime;

    @b_2(b = "CheckOutTime")
    public String checkOutTime;

    @b_2(b = "RoomID")
    public String roomId;

    @b_2(b = "HotelCode")
    public String hotelCode;

    // 房间个数
    @b_2(b = "RoomCount")
    public int roomCount = 1;
    
    @b_2(b = "RatePlanID")
    public String ratePlanID;
}
