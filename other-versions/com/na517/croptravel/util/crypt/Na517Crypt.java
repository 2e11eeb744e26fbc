package com.na517.croptravel.util.crypt;

/**
 * @ClassName: Na517Crypt
 * @Description: 解密操作
 * 
 */
public class Na517Crypt {

	static {
		// Runs once when the class loads. If the native library is missing, the first use fails
		// with UnsatisfiedLinkError.
		System.loadLibrary("EncryptionUtils");
	}

	/**
	 * Decrypt
	 */
	public static native String decrypt(String strIn);
}
