package com.talbenix.croptravel.model.param;

import com.alibaba.fastjson.annotation.JSONField;

/** 退出登录Parma **/
public class QuitLoginParam {
    /**
     * 用户名
     */
    @JSONField(name = "UName")
    public String uName;
}
