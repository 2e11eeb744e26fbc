/*
 * Serializable holder of merchant and payment settings, so it can travel in an Intent or Bundle
 * extra.
 */
package com.pay.cashierlib.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商户与支付设置：随订单由宿主应用传入收银台。
 */
public class MerchantInfo implements Serializable {
	public String businessId;
	/**
	 * 加密后的商户签名密钥（RSA 后 Base64）
	 */
	public String securityCode;
	/**
	 * 查询已存银行卡时解出卡片密钥用，格式同 securityCode
	 */
	public String privateKeyData;
	public String platNo;
	public String subject;
	public String departId;
	public String userName;
	/**
	 * 支付结果广播的 action
	 */
	public String resultAction;
	/**
	 * 退出收银台时广播的 action
	 */
	public String returnUrl;
	public String defaultPayType;
	/**
	 * 银行卡来源：0 本地，1 远程
	 */
	public int mode;
	/**
	 * The lists start empty rather than null, so callers can add to them directly.
	 */
	public ArrayList<PayType> payTypes = new ArrayList<PayType>();
	public ArrayList<Product> products = new ArrayList<Product>();
	public ArrayList<Account> accounts = new ArrayList<Account>();
}
