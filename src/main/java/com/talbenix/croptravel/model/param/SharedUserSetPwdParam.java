/*
 * Password setting request carrying a user name, password, phone and a verification-needed flag,
 * each sent under its @JSONField key.
 */
package com.talbenix.croptravel.model.param;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SharedUserSetPwdParam implements Serializable{
	private static final long serialVersionUID = 1L;

	@JSONField(name = "UName")
	public String uName;//用户名
	
	@JSONField(name = "UPwd")
	public String uPwd;//密码
	
	@JSONField(name = "UTel")
	public String uTel;//手机号
	
	@JSONField(name = "UNeedCheck")
	public boolean uNeedCheck;//是否需要验证
}
