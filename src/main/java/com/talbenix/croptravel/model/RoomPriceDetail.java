/*
 * Price details for one room on one date: room, rate-plan and room-type ids, bed and breakfast
 * info, price types and rooms left, each bound to its JSON key by @JSONField. Some Java names
 * differ from their keys, for example hasBreakfast is read from "Includebreakfastqty2". roomPrice
 * is an int, so a fractional price in the JSON cannot be held exactly.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 房费详情信息
 */
public class RoomPriceDetail implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * 房间id
	 */
	@JSONField(name = "RoomID")
    public String roomID;
	/**
	 * 房间价格
	 */
    @JSONField(name = "RoomPrice")
    public int roomPrice;
	/**
	 *  卖价计划id
	 */
    @JSONField(name = "RatePlanID")
    public String ratePlanID;
	/**
	 *  床型名称
	 */
    @JSONField(name = "BedTypeName")
    public String bedTypeName;
	/**
	 * 客户类型
	 */
    @JSONField(name = "CustomerType")
    public String customerType;
	/**
	 * 房价星期
	 */
    @JSONField(name = "PriceWeek")
    public String priceWeek;
	/**
	 * 房价类型
	 */
    @JSONField(name = "PriceType")
    public String priceType;
	/**
	 * 房型id
	 */
    @JSONField(name = "RoomTypeId")
    public String roomTypeId;
	/**
	 * 早餐
	 */
    @JSONField(name = "Breakfast")
    public int breakfast;
	/**
	 * 早餐份数
	 */
    @JSONField(name = "Includebreakfastqty2")
    public int hasBreakfast;
	/**
	 * 计价方式
	 */
    @JSONField(name = "PricingType")
    public String pricingType;
	/**
	 * 房价日期
	 */
    @JSONField(name = "RoomDate")
    public String roomDate;
	/**
	 * 价格类型
	 */
    @JSONField(name = "RateType")
    public int rateType;
	/**
	 * 早餐名称
	 */
    @JSONField(name = "BreakfastName")
    public String breakfastName;
	/**
	 * 入住日期
	 */
    @JSONField(name = "CheckInDate")
    public String checkInDate;
	/**
	 * 剩余房间数量
	 */
    @JSONField(name = "RoomLeftNum")
    public int roomLeftNum;

    /**
     * Kept as text, unlike the int roomPrice above.
     */
    @JSONField(name = "TrueNightMonry")
    public String trueNightMonry;
}
