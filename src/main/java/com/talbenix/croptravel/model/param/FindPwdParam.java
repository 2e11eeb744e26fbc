package com.talbenix.croptravel.model.param;

import com.a.a.a.b_2;

/**
 * A password reset sends the user name, new password and verification code together.
 */
public class FindPwdParam {

    /**
     * 用户名
     */
    @b_2(b = "UName")
    public String uName;

    /**
     * 新密码
     */
    @b_2(b = "UPwd")
    public String uPwd;

    /**
     * 验证码
     */
    @b_2(b = "UVerify")
    public String uVerify;

}
