package com.talbenix.croptravel.model.param;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * Same keys as RegisterParam plus UName, with uNeedCheck false unless set.
 */
public class SharedUserSetPwdParam implements Serializable{
	private static final long serialVersionUID = 1L;

	@b_2(b="UName")
	public String uName;//用户名
	
	@b_2(b="UPwd")
	public String uPwd;//密码
	
	@b_2(b="UTel")
	public String uTel;//手机号
	
	@b_2(b="UNeedCheck")
	public boolean uNeedCheck;//是否需要验证
}
