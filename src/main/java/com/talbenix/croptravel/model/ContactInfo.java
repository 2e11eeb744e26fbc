package com.talbenix.croptravel.model;

import com.a.a.a.b_2;

import java.io.Serializable;

public class ContactInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	@b_2(b = "Street")
	public String street;
	@b_2(b = "City")
	public String city;
	/**
	 * Provice and District have no annotation, unlike the other fields.
	 */
	public String Provice;
	@b_2(b = "UserName")
	public String name;
	public String District;
	@b_2(b = "Phone")
	public String phone;
	@b_2(b = "PostCode")
	public String zipcode;
}
