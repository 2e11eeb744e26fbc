/*
 * Returns the MD5 of a string's UTF-8 bytes as 32 hex characters.
 */
package com.pay.balance.crypto;

import java.security.MessageDigest;

/**
 * MD5 摘要（签名类型 "MD5"），结果为小写十六进制。
 */
public class DigestUtil {

	public static String digest(String source) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest(source.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder(bytes.length * 2);
			for (byte b : bytes) {
				// Two hex digits per byte, high nibble first; masking with 0xf drops sign
				// extension, so byte -1 gives "ff".
				hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException("MD5 不可用", e);
		}
	}
}
