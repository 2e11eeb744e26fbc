/*
 * Flight order detail response; its only payload, under the key OrderInfo, is an OrderInfoData.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 机票订单详情结果
 */
public class OrderInfoResult implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 机票订单详情
     */
    @JSONField(name = "OrderInfo")
    public OrderInfoData orderInfoData;

}
