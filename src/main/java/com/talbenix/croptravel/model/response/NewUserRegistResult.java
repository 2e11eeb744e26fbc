package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;

import java.io.Serializable;

public class NewUserRegistResult implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     *  返回结果
     1: 新用户注册和保存通信录成功
     0:        发生服务器异常
     2:        此新用户名已经被注册
     3:        该订单已经处理，不能重复处理
     */
    @b_2(b = "Result")
    public int result;
    @b_2(b="UserName")
    public String userName;


    /**
     * 中文信息
     */
    @b_2(b = "ResultMsg")
    public String resultMsg;
}
