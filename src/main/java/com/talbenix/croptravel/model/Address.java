/*
 * Serializable place record with a code, name, city and int type, so it can travel in a Bundle.
 */
package com.talbenix.croptravel.model;

import java.io.Serializable;

/**
 * 地址类
 */
public class Address implements Serializable {
	private static final long serialVersionUID = 1L;
	public String code;
	public String name;
	public String city;
	public int type;
}
