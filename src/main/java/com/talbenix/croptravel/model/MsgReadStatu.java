package com.talbenix.croptravel.model;

import com.a.a.a.b_2;

/**
 * 消息阅读状态
 */
public class MsgReadStatu {
    /**
     * 是否有未读消息
     */
    @b_2(b = "IsExistNoRead")
    public String sExistNoRead;
    /**
     * sExistNoRead is a String, so compare it as text, not as a boolean.
     */
    @b_2(b = "ErrMsg")
    public String errMsg;
}
