package com.talbenix.croptravel.model.param;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * Three string fields with no defaults, so unset ones stay null.
 */
public class VerifySharedUserIDParam implements Serializable{
	private static final long serialVersionUID = 1L;

	@b_2(b="UName")
	public String uName;//用户名或者手机号
	
	@b_2(b="UTel")
	public String uTel;//手机号
	
	@b_2(b="NickName")
	public String nickName;//呢称
}
