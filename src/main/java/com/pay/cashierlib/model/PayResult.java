/*
 * Serializable result entry: integer status plus name, value and description.
 */
package com.pay.cashierlib.model;

import java.io.Serializable;

public class PayResult implements Serializable {
	public int status;
	public String name;
	public String value;
	public String description;
}
