/*
 * Static wrappers over android.util.Base64. encode writes no line breaks, while decode uses the
 * DEFAULT flags and so also accepts input that contains them.
 */
package com.talbenix.croptravel.util.crypt;

import android.util.Base64;

/**
 * 标准 Base64（不换行），报文和 RSA 公钥都用它。
 */
public final class Base64Codec {

	private Base64Codec() {
	}

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(String str) {
		return Base64.decode(str, Base64.DEFAULT);
	}
}
