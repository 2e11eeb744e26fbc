package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;

public class LoginResult extends BaseResult {
    private static final long serialVersionUID = 1L;
    /**
     * The result string sits alongside the errMsg inherited from BaseResult.
     */
    @b_2(b = "Result")
    public String result;
    @b_2(b = "UserInfo")
    public UserInfo userInfo;
}
