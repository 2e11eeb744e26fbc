/*
 * Reply telling whether unread messages exist, given as the string IsExistNoRead, plus an error
 * message.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 消息阅读状态
 */
public class MsgReadStatu {
    /**
     * 是否有未读消息
     */
    @JSONField(name = "IsExistNoRead")
    public String sExistNoRead;
    @JSONField(name = "ErrMsg")
    public String errMsg;
}
