package com.talbenix.croptravel.model;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * Holds card and identity details together and is Serializable, so it can be put into a Bundle.
 */
public class BankCardInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	@b_2(b = "CardNumber")
	public String cardNum;//银行卡号
	@b_2(b = "BankName")
	public String bankName;// 银行名称
	@b_2(b = "BankCode")
	public String bankCode;// 银行代码
	/**
	 * cardType is an int here, while CreateOrderParam keeps cardType as a String.
	 */
	@b_2(b = "CardType")
	public int cardType;//卡的属性
	@b_2(b = "IMEI")
	public String IMEI;// IMEI号码
	@b_2(b = "MAC")
	public String MAC;// MAC地址
	@b_2(b = "IdCard")
	public String idCard;// 身份证号码
	@b_2(b = "IdName")
	public String idName;// 身份证姓名
	@b_2(b = "BankAddress")
	public String BankAddress;// 银行的地址
	@b_2(b = "IdCardAddress")
	public String IdCardAddress ;// 身份证地址
	@b_2(b = "PhoneNo")
	public String phoneNo;// 手机绑定号码
	@b_2(b = "BingingPlace")
	public String bingingPlace;// 申请绑定的地点
	@b_2(b = "BingingTme")
	public String bingingTme;// 申请绑定的时间
	

}
