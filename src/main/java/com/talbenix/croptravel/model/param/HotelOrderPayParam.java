/*
 * Hotel order payment request with a bank name, order ID, int pay type and a first-payment flag.
 */
package com.talbenix.croptravel.model.param;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HotelOrderPayParam  implements Serializable {
	private static final long serialVersionUID = 1L;
	
	@JSONField(name = "BankName")
	public String bankName;
	
	/**
	 * userName is sent under the StaffID key.
	 */
	@JSONField(name = "StaffID")
	public String userName;
	
	@JSONField(name = "HotelOrderID")
	public String hotelOrderId;

	@JSONField(name = "PayType")
	public int payType;
	
	@JSONField(name = "IsFirstPay")
	public boolean isFirstPay;
}
