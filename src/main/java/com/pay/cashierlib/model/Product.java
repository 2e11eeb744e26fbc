/*
 * Serializable product line: type, price, quantity, name and description.
 */
package com.pay.cashierlib.model;

import java.io.Serializable;

public class Product implements Serializable {
	
	public int type;
	public double price;
	public int quantity;
	public String name;
	public String description;

}
