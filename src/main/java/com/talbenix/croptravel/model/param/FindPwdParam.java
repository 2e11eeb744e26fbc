/*
 * Password recovery request holding a user name, a new password and a verification code, sent
 * under the UName, UPwd and UVerify keys.
 */
package com.talbenix.croptravel.model.param;

import com.alibaba.fastjson.annotation.JSONField;

public class FindPwdParam {

    /**
     * 用户名
     */
    @JSONField(name = "UName")
    public String uName;

    /**
     * 新密码
     */
    @JSONField(name = "UPwd")
    public String uPwd;

    /**
     * 验证码
     */
    @JSONField(name = "UVerify")
    public String uVerify;

}
