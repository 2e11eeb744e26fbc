/*
 * Encrypts or decrypts balance gateway payloads; both methods build a fresh Cipher through one
 * helper, so the merchant key set at call time is the one used.
 */
package com.pay.balance.crypto;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 余额网关报文的加解密：DES/CBC/PKCS5Padding，密钥与向量取商户密钥的 UTF-8 字节
 * （与收银台 DesUtil 的做法相同）。密钥来自 config.BalanceConfig.merchantKey，未设置时不加密、直接失败。
 */
public class BalanceCipher {

	public static byte[] encrypt(byte[] data) throws Exception {
		return cipher(Cipher.ENCRYPT_MODE).doFinal(data);
	}

	public static byte[] decrypt(byte[] data) throws Exception {
		return cipher(Cipher.DECRYPT_MODE).doFinal(data);
	}

	private static Cipher cipher(int mode) throws Exception {
		String key = com.pay.balance.config.BalanceConfig.merchantKey;
		if (key == null || key.length() == 0) {
			throw new GeneralSecurityException("余额网关密钥未设置");
		}
		// The key string becomes UTF-8 bytes; DESKeySpec reads only the first 8 and rejects a key
		// shorter than 8 bytes.
		byte[] keyBytes = key.getBytes("UTF-8");
		SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		// The IV repeats key bytes 0 to 7.
		cipher.init(mode, secretKey, new IvParameterSpec(keyBytes, 0, 8));
		return cipher;
	}
}
