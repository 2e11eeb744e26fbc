package com.talbenix.croptravel.model.param;

import com.a.a.a.b_2;

/**
 * Requires both the old and the new password alongside the user name.
 */
public class UpdatePwdParam {

    /**
     * 用户名
     */
    @b_2(b = "UName")
    public String uName;
    /**
     * 旧密码
     */
    @b_2(b = "OldUPwd")
    public String oldUPwd;
    /**
     * 新密码
     */
    @b_2(b = "NewUPwd")
    public String newUPwd;
}
