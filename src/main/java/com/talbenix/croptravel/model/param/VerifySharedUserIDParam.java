/*
 * Holds a user name or phone, a phone number and a nickname, sent under the UName, UTel and
 * NickName keys.
 */
package com.talbenix.croptravel.model.param;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class VerifySharedUserIDParam implements Serializable{
	private static final long serialVersionUID = 1L;

	@JSONField(name = "UName")
	public String uName;//用户名或者手机号
	
	@JSONField(name = "UTel")
	public String uTel;//手机号
	
	@JSONField(name = "NickName")
	public String nickName;//呢称
}
