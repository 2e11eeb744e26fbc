/*
 * Registration result: an int Result code with the meanings listed below, the user name and a
 * message text.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;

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
    @JSONField(name = "Result")
    public int result;
    /**
     * Bound from the UserName key; it stays null when the key is absent.
     */
    @JSONField(name = "UserName")
    public String userName;


    /**
     * 中文信息
     */
    @JSONField(name = "ResultMsg")
    public String resultMsg;
}
