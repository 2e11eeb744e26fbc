/*
 * Encrypts strings with RSA under a public key given as XML with Base64 Modulus and Exponent
 * elements. encryptString parses the built-in key through parsePublicKey, UTF-8 encodes the text,
 * encrypts it with PKCS#1 v1.5 padding via encryptWithPublicKey and Base64-encodes the result.
 * Failures come back as null from the two helpers and as an empty string from encryptString.
 */
package com.talbenix.croptravel.util.crypt;

import com.talbenix.croptravel.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

/**
 * @ClassName: RsaCrypto
 * @Description: RSA加密类
 */
public class RsaCrypto {
	/**
	 * 把公钥的XML解析成PublicKey对象
	 * 
	 * @param xml
	 *            pubic key
	 */
	public static PublicKey parsePublicKey(String xml) {
		// Line breaks are removed so that a key written over several lines still has each tag and
		// its Base64 body in one unbroken run of text.
		xml = xml.replaceAll("\r", "");
		xml = xml.replaceAll("\n", "");
		String moduleBase64Str = StringUtils.substringBetween(xml, "<Modulus>", "</Modulus>");
		// Signum 1 reads the bytes as an unsigned magnitude, so a modulus whose first byte has its
		// high bit set stays positive.
		BigInteger module = new BigInteger(1, Base64Codec.decode(moduleBase64Str));
		String exponentBase64Str = StringUtils.substringBetween(xml, "<Exponent>", "</Exponent>");
		BigInteger exponent = new BigInteger(1, Base64Codec.decode(exponentBase64Str));
		RSAPublicKeySpec publicKeySpec = new RSAPublicKeySpec(module, exponent); 
		PublicKey key = null;
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			key = keyFactory.generatePublic(publicKeySpec);
		} catch (Exception e) {
		}
		return key;
	}

	public static byte[] encryptWithPublicKey(byte[] data, PublicKey publicKey) {
		byte[] dataOut = null;
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			// PKCS#1 padding limits input to the modulus length minus 11 bytes; longer data throws
			// inside the try and null is returned.
			dataOut = cipher.doFinal(data);
		} catch (Exception e) {

		}

		return dataOut;
	}

	/**
	 * 把string使用RSA公钥加密后返回Base64字符串
	 */
	public static String encryptString(String data) {
		String dataOut = "";
		try {

			PublicKey publicKey = parsePublicKey("<RSAKeyValue><Modulus>1eLx6MGT9yB33YFNPiGhA"
					+ "+mitydZq0tQIy5rEeqvE8GTmnJvRYtseQ8jeAsqd+9IRVTX"
					+ "I4SOHgtvqzvMVYDBPLzolszB+SrXRsHaZ/I28a40j9As2h09x"
					+ "VHYE8ywDTe9NaX38bwbs2FMfUZqDwLHYotnaaAmSJp7QUHCrm" + "0BAak=</Modulus><Exponent>AQAB</Exponent></RSAKeyValue>");
			// Null or empty input skips encryption and returns the empty string set above.
			if (!StringUtils.isEmpty(data)) {
				byte[] dataByte = data.getBytes("utf-8");
				if (dataByte != null) {
					byte[] dataEncrypt = encryptWithPublicKey(dataByte, publicKey);
					if (dataEncrypt != null) {
						dataOut = Base64Codec.encode(dataEncrypt);
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			dataOut = "";
		} catch (NullPointerException e) {
			e.printStackTrace();
			dataOut = "";
		}
		return dataOut;
	}
}
