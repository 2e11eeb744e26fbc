package com.talbenix.croptravel.model.param;

import com.a.a.a.b_2;

/** 退出登录Parma **/
public class QuitLoginParam {
    /**
     * 用户名
     */
    @b_2(b = "UName")
    public String uName;
}
