/*
 * One room-type line of a hotel order, decoded from keys such as RoomID, CheckInDate, RoomPrice
 * and PriceType. Every field is a string, including the price, the default-price flag and the
 * breakfast value, so callers parse any number or flag themselves.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 订单房型信息
 * @ClassName: HotelOrderRoomInfo
 * @Description: 业务对象
 *
 */
public class HotelOrderRoomInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 房型ID
     *
     */
    @JSONField(name = "RoomID")
    public String roomId;
    /**
     * 房型选择入住的开始日期
     *
     */
    @JSONField(name = "CheckInDate")
    public String checkInDate;
    /**
     * 判断有无早餐（自然语言）
     *
     */
    @JSONField(name = "Breakfast")
    public String breakfast;
    /**
     * 是否默认价
     */
    @JSONField(name = "IsDefault")
    public String isDefault;
    /**
     * 房型选择的促销的价格
     */
    @JSONField(name = "RoomPrice")
    public String roomPrice;
    @JSONField(name = "RoomNet")
    public String roomNet;
    @JSONField(name = "WaterMark")
    public String waterMark;
    /**
     * Read from the key spelled TrueNightMonry.
     */
    @JSONField(name = "TrueNightMonry")
    public String trueNightMonry;
    /**
     * 价格类型
     *
     */
    @JSONField(name = "PriceType")
    public String priceType;
    /**
     * A separate text from the breakfast field above, which holds the natural-language
     * has-breakfast value.
     */
    @JSONField(name = "BreakfastName")
    public String breakfastName;
    @JSONField(name = "ImageLocation")
    public String imageLocation;
}
