/*
 * Wraps Android Base64 in DEFAULT mode; encoded text is split into lines and ends with a newline.
 */
package com.pay.cashierlib.crypto;

import android.util.Base64;

public class Base64Util {

    public static String encode(byte[] b) {
        String t = new String(Base64.encode(b, Base64.DEFAULT));
		return t;
    }

    public static byte[] decode(String s) {
    	return Base64.decode(s.getBytes(), Base64.DEFAULT);
    }
    
}
