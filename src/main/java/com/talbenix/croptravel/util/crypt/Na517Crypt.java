/*
 * Wraps a native decrypt routine from the EncryptionUtils library, loaded when the class
 * initialises.
 */
package com.talbenix.croptravel.util.crypt;

public class Na517Crypt {

    static {
        System.loadLibrary("EncryptionUtils");
    }


    public native static String decrypt(String rsa);
}
