package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * 通用的响应结果
 */
public class BaseResult  implements Serializable{
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    @b_2(b = "errMsg")
    public String errMsg = null;
    /**
     * Here d is a String; HotCityResult declares the same r/err/d trio but types d as HotCity.
     */
    public String d;
    public int err;
    public int r;

}
