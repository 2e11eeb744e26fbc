/*
 * General message that extends BaseMsg with a read flag and content text, mapped to IsRead and
 * MsgContent. It also declares Serializable itself.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 其他消息
 */
public class OtherMsg extends BaseMsg implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 是否已读
     */
    @JSONField(name = "IsRead")
    public boolean isRead;
    /**
     * 消息内容
     */
    @JSONField(name = "MsgContent")
    public String msgContent;
}
