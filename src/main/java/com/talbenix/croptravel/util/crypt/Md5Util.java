/*
 * Static MD5 helper: md5 hashes the UTF-8 bytes of the text and writes each of the 16 digest bytes
 * as two lowercase hex digits. encrypt only delegates to md5.
 */
package com.talbenix.croptravel.util.crypt;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，结果为 32 位小写十六进制。
 */
public final class Md5Util {

	private Md5Util() {
	}

	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(32);
			for (byte b : digest) {
				// The mask removes sign extension. Byte 0xA5 is -91, which shifts right to -6, and
				// & 0xf then gives 10, written as 'a'.
				sb.append(Character.forDigit((b >> 4) & 0xf, 16));
				sb.append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** 密码等送往服务器前的摘要，同 md5 */
	public static String encrypt(String text) {
		return md5(text);
	}
}
