package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.talbenix.croptravel.model.param.PayParam;
import com.talbenix.croptravel.model.response.MPayInfo;
import com.talbenix.croptravel.model.response.OrderInfoData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Bundles what a payment step carries: order data, the amount to pay, the available pay types, the
 * payment parameters and whether coupons are used. Each key in the annotations matches its field
 * name, including "mIsUseCoupons".
 */
public class YiLianParam implements Serializable {

	private static final long serialVersionUID = 1L;
	

	@JSONField(name = "orderInfoResult")
	public OrderInfoData orderInfoResult;
	
	@JSONField(name = "priceMoney")
	public double priceMoney;
	/**
	 * A null list stays null when the JSON has no "PayTypeList" key.
	 */
	@JSONField(name = "PayTypeList")
    public ArrayList<MPayInfo> PayTypeList;
	
	@JSONField(name = "payParam")
	public PayParam payParam;
	
	
	/**
	 * 是否使用抵用券
	 * false 没有  true有
	 * */
	@JSONField(name = "mIsUseCoupons")
	public boolean mIsUseCoupons;
}
