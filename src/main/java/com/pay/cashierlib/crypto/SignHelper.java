/*
 * Delegates straight to SignUtil.sign, adding nothing of its own.
 */
package com.pay.cashierlib.crypto;

/**
 * 与 SignUtil 相同的 MD5 请求签名。
 */
public class SignHelper {

	public static String sign(String content) {
		return SignUtil.sign(content);
	}
}
