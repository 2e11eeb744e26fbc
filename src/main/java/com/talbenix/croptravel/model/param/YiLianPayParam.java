package com.talbenix.croptravel.model.param;

import com.a.a.a.b_2;
import com.talbenix.croptravel.model.BankCardInfo;

import java.io.Serializable;

public class YiLianPayParam  implements Serializable {

	private static final long serialVersionUID = 1L;
	/***银联易联支付  请求Model
	**/
	
	//银联返回的银行卡信息
	@b_2(b="BankCard")
	public BankCardInfo BankCard;
	
	@b_2(b="PayTotal")
    public double PayTotal;
	
	@b_2(b="OrderNo")
    public String OrderNo;
	
	/**
	 * IsFirstPay is a String here, while HotelOrderPayParam holds a boolean under the same key.
	 */
	@b_2(b="IsFirstPay")
    public String IsFirstPay;
	
	@b_2(b="PayType")
	public int PayType;
	
	@b_2(b="UName")
	public String UName;
	
	@b_2(b="IsUpdatePhone")
	public int IsUpdatePhone;
	
}
