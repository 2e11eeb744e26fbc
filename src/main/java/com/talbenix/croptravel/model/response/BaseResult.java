/*
 * Common response envelope extended by typed results. Fastjson fills its public fields, and errMsg
 * stays null until the response supplies a value.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 通用的响应结果
 */
public class BaseResult  implements Serializable{
    private static final long serialVersionUID = 1L;
    @JSONField(name = "errMsg")
    public String errMsg = null;
    public String d;
    public int err;
    public int r;

}
