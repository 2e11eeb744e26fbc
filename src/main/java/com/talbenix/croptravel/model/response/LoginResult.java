/*
 * Login response on BaseResult, adding a Result string and the logged-in UserInfo.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;

public class LoginResult extends BaseResult {
    private static final long serialVersionUID = 1L;
    @JSONField(name = "Result")
    public String result;
    @JSONField(name = "UserInfo")
    public UserInfo userInfo;
}
