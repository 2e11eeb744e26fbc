package com.talbenix.croptravel.model.param;

import com.a.a.a.b_2;

/**
 * Login request carrying the user name and password as plain strings.
 */
public class LoginParam {
    /**
     * 用户名
     */
    @b_2(b = "UName")
    public String uName;
    /**
     * 密码
     */
    @b_2(b = "UPwd")
    public String uPwd;
}
