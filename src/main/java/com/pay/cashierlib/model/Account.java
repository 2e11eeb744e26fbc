/*
 * Serializable account record: token, name, order number and a selected value.
 */
package com.pay.cashierlib.model;

import java.io.Serializable;

public class Account implements Serializable {
	public String token;
	public String name;
	public String orderNo;
	public int selected;
}
