package com.talbenix.croptravel.model;

import com.talbenix.croptravel.net.NetRequest;

/**
 * 网络请求返回状态对象
 */
public class NetRequestReponse {
    /**
     * 网络请求
     */
    public NetRequest mRequest;
    /**
     * 错误消息文本
     */
    public String mErrorMsg;
}
