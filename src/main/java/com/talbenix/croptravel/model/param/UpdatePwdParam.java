/*
 * Password change request with a user name and the old and new passwords, sent under the UName,
 * OldUPwd and NewUPwd keys.
 */
package com.talbenix.croptravel.model.param;

import com.alibaba.fastjson.annotation.JSONField;

public class UpdatePwdParam {

    /**
     * 用户名
     */
    @JSONField(name = "UName")
    public String uName;
    /**
     * 旧密码
     */
    @JSONField(name = "OldUPwd")
    public String oldUPwd;
    /**
     * 新密码
     */
    @JSONField(name = "NewUPwd")
    public String newUPwd;
}
