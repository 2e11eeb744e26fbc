/*
 * Returns DigestUtil's MD5 of the string unchanged; no sorting or key appending happens here.
 */
package com.pay.cashierlib.crypto;

import com.pay.balance.crypto.DigestUtil;

/**
 * 请求签名：对 "排序后的参数串 + 商户密钥" 做 MD5（与请求里的 sign_type 一致）。
 */
public class SignUtil {

	public static String sign(String content) {
		return DigestUtil.digest(content);
	}
}
