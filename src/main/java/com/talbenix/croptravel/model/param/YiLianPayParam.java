/*
 * Payment request carrying bank card info, a total amount, an order number, a pay type, a user
 * name and two flags, each under its @JSONField key.
 */
package com.talbenix.croptravel.model.param;

import com.alibaba.fastjson.annotation.JSONField;
import com.talbenix.croptravel.model.BankCardInfo;

import java.io.Serializable;

public class YiLianPayParam  implements Serializable {

	private static final long serialVersionUID = 1L;
	/***银联易联支付  请求Model
	**/
	
	//银联返回的银行卡信息
	@JSONField(name = "BankCard")
	public BankCardInfo BankCard;
	
	@JSONField(name = "PayTotal")
    public double PayTotal;
	
	@JSONField(name = "OrderNo")
    public String OrderNo;
	
	/**
	 * IsFirstPay is a String here, while HotelOrderPayParam sends its IsFirstPay as a boolean.
	 */
	@JSONField(name = "IsFirstPay")
    public String IsFirstPay;
	
	@JSONField(name = "PayType")
	public int PayType;
	
	@JSONField(name = "UName")
	public String UName;
	
	/**
	 * IsUpdatePhone is an int flag, not a boolean.
	 */
	@JSONField(name = "IsUpdatePhone")
	public int IsUpdatePhone;
	
}
