package com.talbenix.croptravel.model;

import com.a.a.a.b_2;
import com.talbenix.croptravel.model.param.PayParam;
import com.talbenix.croptravel.model.response.MPayInfo;
import com.talbenix.croptravel.model.response.OrderInfoData;

import java.io.Serializable;
import java.util.ArrayList;

public class YiLianParam implements Serializable {

	/**
	 * Serializing this class requires OrderInfoData, MPayInfo and PayParam to be Serializable.
	 * mIsUseCoupons defaults to false.
	 */
	private static final long serialVersionUID = 1L;
	

	@b_2(b = "orderInfoResult")
	public OrderInfoData orderInfoResult;
	
	@b_2(b = "priceMoney")
	public double priceMoney;
	@b_2(b = "PayTypeList")
    public ArrayList<MPayInfo> PayTypeList;
	
	@b_2(b = "payParam")
	public PayParam payParam;
	
	
	/**
	 * 是否使用抵用券
	 * false 没有  true有
	 * */
	@b_2(b = "mIsUseCoupons")
	public boolean mIsUseCoupons;
}
