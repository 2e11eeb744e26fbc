package com.talbenix.croptravel.model.param;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RegisterParam  implements Serializable {

	/**
	 * telTmp has no @JSONField name, unlike uTel, though both carry the same comment.
	 */
	private static final long serialVersionUID = 1L;
	/**
     * 用户名、电话
     */
    public String telTmp;
    /**
     * 用户名、电话
     */
    @JSONField(name = "UTel")
    public String uTel;
    /**
     * 密码
     */
    @JSONField(name = "UPwd")
    public String uPwd;
    /**
     * 是否需要验证码
     */
    @JSONField(name = "UNeedCheck")
    public boolean bNeedCheck;
}
