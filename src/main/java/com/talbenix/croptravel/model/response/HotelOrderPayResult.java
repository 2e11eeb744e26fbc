/*
 * Result of a hotel payment request: an error message and the payment URL, bound from ErrMsg and
 * PayUrl.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 酒店支付信息
 */
public class HotelOrderPayResult implements Serializable {
    private static final long serialVersionUID = 1L;

    @JSONField(name = "ErrMsg")
    public String errMsg;

    @JSONField(name = "PayUrl")
    public String payUrl;

}
