package com.talbenix.croptravel.model.param;

import com.a.a.a.b_2;

import java.io.Serializable;

public class RegisterParam  implements Serializable {

	/**
	 * telTmp has no b_2 key, unlike uTel, though both carry the same comment.
	 */
	private static final long serialVersionUID = 1L;
	/**
     * 用户名、电话
     */
    public String telTmp;
    /**
     * 用户名、电话
     */
    @b_2(b = "UTel")
    public String uTel;
    /**
     * 密码
     */
    @b_2(b = "UPwd")
    public String uPwd;
    /**
     * 是否需要验证码
     */
    @b_2(b = "UNeedCheck")
    public boolean bNeedCheck;
}
