/*
 * Converts between Base64 text and bytes with DES/CBC and PKCS5 padding. encryptDes encrypts raw
 * bytes and Base64-encodes the result; decryptDes Base64-decodes its input, decrypts it and reads
 * the plaintext as UTF-8. Both derive the key and the IV from the same UTF-8 bytes of password, so
 * the same password string makes the round trip.
 */
package com.pay.cashierlib.crypto;

import com.pay.cashierlib.crypto.Base64Util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesUtil {


	/**
	 * 解密
	 *
	 * @throws UnsupportedEncodingException
	 * @throws BadPaddingException
	 * @throws InvalidKeySpecException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 * @throws InvalidAlgorithmParameterException
	 * @throws IllegalBlockSizeException
	 * @throws NoSuchPaddingException
	 */
	public static String decryptDes(String datasource, String password)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		byte[] datasourceBytes =Base64Util.decode(datasource);
		
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		// DESKeySpec reads the first 8 bytes and rejects shorter input, while the IV takes the
		// whole array and CBC needs exactly 8 bytes. So the password must encode to 8 UTF-8 bytes:
		// 8 ASCII characters pass, 7 fail in DESKeySpec, and 9 fail at cipher.init.
		DESKeySpec desKey = new DESKeySpec(password.getBytes("UTF-8"));
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey securekey = keyFactory.generateSecret(desKey);
		IvParameterSpec iv_p = new IvParameterSpec(password.getBytes("UTF-8"));
		cipher.init(Cipher.DECRYPT_MODE, securekey, iv_p);
		// doFinal removes the PKCS5 padding; a wrong password or altered input usually ends in
		// BadPaddingException.
		byte[] from = cipher.doFinal(datasourceBytes);
		String ret = new String(from, "UTF-8");
		return ret;
	}

	public static String encryptDes(byte[] datasources, String password)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		DESKeySpec desKey = new DESKeySpec(password.getBytes("UTF-8"));
		// 创建一个密匙工厂，然后用它把DESKeySpec转换成
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey securekey = keyFactory.generateSecret(desKey);
		IvParameterSpec iv_p = new IvParameterSpec(password.getBytes("UTF-8"));
		cipher.init(Cipher.ENCRYPT_MODE, securekey, iv_p);
		// Padding rounds the length up to the next multiple of 8 and adds a full block when it is
		// already aligned, so 5 bytes give 8 and 16 bytes give 24.
		byte[] xxx = cipher.doFinal(datasources);
		String encryptResult = Base64Util.encode(xxx);
		return encryptResult;
	}
}
