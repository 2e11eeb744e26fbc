package com.talbenix.croptravel.model;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * 房费详情信息
 */
public class RoomPriceDetail implements Serializable{
	/**
	 * Changing this value breaks reading of instances serialized earlier, so keep it fixed when
	 * adding fields.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 房间id
	 */
	@b_2(b = "RoomID")
    public String roomID;
	/**
	 * 房间价格
	 */
    @b_2(b = "RoomPrice")
    public int roomPrice;
	/**
	 *  卖价计划id
	 */
    @b_2(b = "RatePlanID")
    public String ratePlanID;
	/**
	 *  床型名称
	 */
    @b_2(b = "BedTypeName")
    public String bedTypeName;
	/**
	 * 客户类型
	 */
    @b_2(b = "CustomerType")
    public String customerType;
	/**
	 * 房价星期
	 */
    @b_2(b = "PriceWeek")
    public String priceWeek;
	/**
	 * 房价类型
	 */
    @b_2(b = "PriceType")
    public String priceType;
	/**
	 * 房型id
	 */
    @b_2(b = "RoomTypeId")
    public String roomTypeId;
	/**
	 * 早餐
	 */
    @b_2(b = "Breakfast")
    public int breakfast;
	/**
	 * 早餐份数
	 */
    @b_2(b = "Includebreakfastqty2")
    public int hasBreakfast;
	/**
	 * 计价方式
	 */
    @b_2(b = "PricingType")
    public String pricingType;
	/**
	 * 房价日期
	 */
    @b_2(b = "RoomDate")
    public String roomDate;
	/**
	 * 价格类型
	 */
    @b_2(b = "RateType")
    public int rateType;
	/**
	 * 早餐名称
	 */
    @b_2(b = "BreakfastName")
    public String breakfastName;
	/**
	 * 入住日期
	 */
    @b_2(b = "CheckInDate")
    public String checkInDate;
	/**
	 * 剩余房间数量
	 */
    @b_2(b = "RoomLeftNum")
    public int roomLeftNum;

    /**
     * trueNightMonry is a String while roomPrice is an int; nothing in this class converts or
     * compares the two.
     */
    @b_2(b = "TrueNightMonry")
    public String trueNightMonry;
}
