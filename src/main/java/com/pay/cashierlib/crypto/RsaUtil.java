/*
 * Decrypts RSA PKCS#1 v1.5 data with a private key built from an XML RSAKeyValue string held in
 * the class. parsePrivateKey cuts each Base64 CRT component out of the XML and builds the key from
 * them. decrypt parses the key anew on every call, decrypts its input in 128-byte blocks and joins
 * the plaintext of each block.
 */
package com.pay.cashierlib.crypto;

import com.pay.cashierlib.flow.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.RSAPrivateCrtKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * unidirectional RSA 
 * 
 *
 */
public class RsaUtil {

	/**
	 * Ciphertext block size in bytes; each RSA block is as long as the modulus, so this matches a
	 * 1024-bit key.
	 */
	private final static int DECRYPT_BLOCK = 128;
	/**
	 * The element names here are the tags that parsePrivateKey searches for; each value between
	 * them is Base64 of a big-endian number.
	 */
	private static String privateKeyXml = "<RSAKeyValue><Modulus>MODULUS_PLACEHOLDER</Modulus><Exponent>AQAB</Exponent><P>P_PLACEHOLDER</P><Q>Q_PLACEHOLDER</Q><DP>DP_PLACEHOLDER</DP><DQ>DQ_PLACEHOLDER</DQ><InverseQ>INVERSEQ_PLACEHOLDER</InverseQ><D>D_PLACEHOLDER</D></RSAKeyValue>";
	private static PrivateKey parsePrivateKey(String privateKeyXML) {
	    // Line breaks are removed so that values wrapped across lines are searched and decoded as
	    // one string.
	    privateKeyXML = privateKeyXML.replaceAll("\r","").replaceAll("\n","");
	    // Signum 1 keeps each value positive even when its first byte has the high bit set.
	    BigInteger modulus       = new BigInteger(1, Base64Util.decode(StringUtils.extractBetween(privateKeyXML, "<Modulus>", "</Modulus>")));
	    BigInteger publicExponent   = new BigInteger(1, Base64Util.decode(StringUtils.extractBetween(privateKeyXML, "<Exponent>", "</Exponent>")));
	    BigInteger privateExponent = new BigInteger(1, Base64Util.decode(StringUtils.extractBetween(privateKeyXML, "<D>", "</D>")));
	    BigInteger primeP         = new BigInteger(1, Base64Util.decode(StringUtils.extractBetween(privateKeyXML, "<P>", "</P>")));
	    BigInteger primeQ         = new BigInteger(1, Base64Util.decode(StringUtils.extractBetween(privateKeyXML, "<Q>", "</Q>")));
	    BigInteger primeExponentP   = new BigInteger(1, Base64Util.decode(StringUtils.extractBetween(privateKeyXML, "<DP>", "</DP>")));
	    BigInteger primeExponentQ   = new BigInteger(1, Base64Util.decode(StringUtils.extractBetween(privateKeyXML, "<DQ>", "</DQ>")));
	    BigInteger crtCoefficient   = new BigInteger(1, Base64Util.decode(StringUtils.extractBetween(privateKeyXML, "<InverseQ>", "</InverseQ>")));
	    // The CRT form gives the provider P, Q, DP, DQ and InverseQ as well as D.
	    RSAPrivateCrtKeySpec privKeySpec =
	                new RSAPrivateCrtKeySpec(modulus, publicExponent,
	                privateExponent, primeP, primeQ, primeExponentP, primeExponentQ, crtCoefficient);
	        PrivateKey privKey = null;
	        // Any exception from key generation is swallowed and null is returned, so a broken key
	        // shows up only when decrypt passes it to cipher.init.
	        try {
	            privKey = KeyFactory.getInstance("RSA").generatePrivate(privKeySpec);
	        }
	        catch (Exception e) {
	        }
	        return privKey;
	}
	
	
	public static byte[] decrypt( byte[] data)
			throws IOException, InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, parsePrivateKey(privateKeyXml));
		byte[] plainText = null;
		int inputLen = data.length;
		int offSet = 0;
		byte[] cache = null;
		int i = 0;

		// 使用ByteArrayOutputStream不用准确指定原始字节消息长度。
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		// Example: 256 bytes are decrypted as blocks at offsets 0 and 128, then offset 256 ends
		// the loop; a last part shorter than 128 bytes goes to doFinal as it is. Each doFinal
		// returns the cipher to its initialized state, so one instance serves every block.
		while (inputLen - offSet > 0) {
			if (inputLen - offSet > DECRYPT_BLOCK) {
				cache = cipher.doFinal(data, offSet, DECRYPT_BLOCK);
			} else {
				cache = cipher.doFinal(data, offSet, inputLen - offSet);
			}
			out.write(cache, 0, cache.length);
			i++;
			offSet = i * DECRYPT_BLOCK;
		}

		plainText = out.toByteArray();
		out.close();

		return plainText;


	}
}
