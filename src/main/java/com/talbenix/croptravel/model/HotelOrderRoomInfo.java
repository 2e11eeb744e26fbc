package com.talbenix.croptravel.model;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * 订单房型信息
 * @ClassName: HotelOrderRoomInfo
 * @Description: 业务对象
 *
 */
public class HotelOrderRoomInfo implements Serializable {
    /**
     * Fixed at 1; changing it breaks reading instances serialized earlier.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 房型ID
     *
     */
    @b_2(b = "RoomID")
    public String roomId;
    /**
     * 房型选择入住的开始日期
     *
     */
    @b_2(b = "CheckInDate")
    public String checkInDate;
    /**
     * 判断有无早餐（自然语言）
     *
     */
    @b_2(b = "Breakfast")
    public String breakfast;
    /**
     * 是否默认价
     */
    @b_2(b = "IsDefault")
    public String isDefault;
    /**
     * 房型选择的促销的价格
     */
    @b_2(b = "RoomPrice")
    public String roomPrice;
    /**
     * Every field in this class is a String, including prices and flags, so parse values before
     * doing arithmetic or comparisons.
     */
    @b_2(b = "RoomNet")
    public String roomNet;
    @b_2(b = "WaterMark")
    public String waterMark;
    /**
     * The key and the field share the spelling "TrueNightMonry".
     */
    @b_2(b = "TrueNightMonry")
    public String trueNightMonry;
    /**
     * 价格类型
     *
     */
    @b_2(b = "PriceType")
    public String priceType;
    /**
     * Breakfast text is kept separately from breakfast above.
     */
    @b_2(b = "BreakfastName")
    public String breakfastName;
    @b_2(b = "ImageLocation")
    public String imageLocation;
}
