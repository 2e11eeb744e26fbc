/*
 * Login request holding a user name and a password under the UName and UPwd keys.
 */
package com.talbenix.croptravel.model.param;

import com.alibaba.fastjson.annotation.JSONField;

public class LoginParam {
    /**
     * 用户名
     */
    @JSONField(name = "UName")
    public String uName;
    /**
     * 密码
     */
    @JSONField(name = "UPwd")
    public String uPwd;
}
