/*
 * Serializable postal contact. Provice and District have no JSONField and bind by their own names,
 * while name binds "UserName" and zipcode binds "PostCode".
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ContactInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	@JSONField(name = "Street")
	public String street;
	@JSONField(name = "City")
	public String city;
	public String Provice;
	@JSONField(name = "UserName")
	public String name;
	public String District;
	@JSONField(name = "Phone")
	public String phone;
	@JSONField(name = "PostCode")
	public String zipcode;
}
