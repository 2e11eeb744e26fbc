/*
 * List of order id and state pairs, bound from the OrderStates key.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 获取订单状态列表
 */
public class OrderStatesResult {

    @JSONField(name = "OrderStates")
    public ArrayList<OrderStateInfo> listOrderState;

}
