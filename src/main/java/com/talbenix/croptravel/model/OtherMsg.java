package com.talbenix.croptravel.model;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * 其他消息
 */
public class OtherMsg extends BaseMsg implements Serializable {
    /**
     * Fixed at 1. BaseMsg fields serialize only if BaseMsg is Serializable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 是否已读
     */
    @b_2(b = "IsRead")
    public boolean isRead;
    /**
     * 消息内容
     */
    @b_2(b = "MsgContent")
    public String msgContent;
}
