/*
 * Serializable bank-card binding record whose public fields fastjson maps onto PascalCase JSON
 * keys; for example, cardNum maps to "CardNumber". It carries card, bank, identity, phone, device
 * and binding details.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BankCardInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	@JSONField(name = "CardNumber")
	public String cardNum;//银行卡号
	@JSONField(name = "BankName")
	public String bankName;// 银行名称
	@JSONField(name = "BankCode")
	public String bankCode;// 银行代码
	@JSONField(name = "CardType")
	public int cardType;//卡的属性
	@JSONField(name = "IMEI")
	public String IMEI;// IMEI号码
	@JSONField(name = "MAC")
	public String MAC;// MAC地址
	@JSONField(name = "IdCard")
	public String idCard;// 身份证号码
	@JSONField(name = "IdName")
	public String idName;// 身份证姓名
	@JSONField(name = "BankAddress")
	public String BankAddress;// 银行的地址
	@JSONField(name = "IdCardAddress")
	public String IdCardAddress ;// 身份证地址
	@JSONField(name = "PhoneNo")
	public String phoneNo;// 手机绑定号码
	/**
	 * fastjson matches these key names exactly as spelled, so they must stay the same for the
	 * fields to bind.
	 */
	@JSONField(name = "BingingPlace")
	public String bingingPlace;// 申请绑定的地点
	@JSONField(name = "BingingTme")
	public String bingingTme;// 申请绑定的时间
	

}
