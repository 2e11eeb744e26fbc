package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * 机票订单详情结果
 */
public class OrderInfoResult implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 机票订单详情
     */
    @b_2(b = "OrderInfo")
    public OrderInfoData orderInfoData;

}
