package com.talbenix.croptravel.model;

import java.io.Serializable;

/**
 * All fields are null until assigned, and none carry annotations.
 */
public class ConfigInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String urlPath;// 接口地址
	public String hbUrlPath;// 支付地址
	public String alipyId;// 支付宝partnerId
	public String alipySeller;// 支付宝卖方账号
	public String alipyRSA;// 支付宝Rsa密钥
	public String notifyPath;// 支付宝回调地址
	public String WXAppSecret;//微信应用密钥
	public String tencentAppId;// QQAppId操作APPID
	public String QQAppId;// QQ登录id
	public String RailwayNotifyPath;// 铁路托管支付回调地址
}
