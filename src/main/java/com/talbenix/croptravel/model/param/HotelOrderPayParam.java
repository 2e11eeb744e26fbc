package com.talbenix.croptravel.model.param;

import com.a.a.a.b_2;

import java.io.Serializable;

public class HotelOrderPayParam  implements Serializable {
	private static final long serialVersionUID = 1L;
	
	@b_2(b="BankName")
	public String bankName;
	
	/**
	 * userName is sent under the StaffID key, not a user name key.
	 */
	@b_2(b="StaffID")
	public String userName;
	
	@b_2(b="HotelOrderID")
	public String hotelOrderId;

	@b_2(b="PayType")
	public int payType;
	
	@b_2(b="IsFirstPay")
	public boolean isFirstPay;
}
