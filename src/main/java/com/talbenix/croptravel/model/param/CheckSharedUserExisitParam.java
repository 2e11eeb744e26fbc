/*
 * Holds a single user name or phone number, written under the UName key.
 */
package com.talbenix.croptravel.model.param;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CheckSharedUserExisitParam implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * 用户名或者手机号
	 */
	@JSONField(name = "UName")
	public String uName; 
}
