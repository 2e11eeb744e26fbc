/*
 * Serializable merchant record: id, key, name and URL strings.
 */
package com.pay.cashierlib.model;

import java.io.Serializable;

public class Merchant implements Serializable {
	public String merchantId;
	public String merchantKey;
	public String merchantName;
	public String merchantUrl;

}
