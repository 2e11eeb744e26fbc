/*
 * Serializable pair of a key string and a secret string.
 */
package com.pay.cashierlib.model;

import java.io.Serializable;

public class Credential implements Serializable {
	
	public String key;
	public String secret;
	
}
