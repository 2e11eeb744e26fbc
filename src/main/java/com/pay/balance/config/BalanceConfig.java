/*
 * Keeps the balance merchant settings in mutable static fields shared process-wide; each stays
 * null until assigned.
 */
package com.pay.balance.config;

/**
 * 余额模块的商户设置，由 CashierConfig.applySettings 填入。
 */
public class BalanceConfig {
	public static String merchantName;
	public static String merchantId;
	/**
	 * 余额网关报文加密用的商户密钥（不随代码提供）。
	 */
	public static String merchantKey;
}
