/*
 * Plain pair of a bank card id and name held in public fields.
 */
package com.talbenix.croptravel.model;

public class BankCard {
	public String id;
	public String name;
}
