package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;

import java.util.ArrayList;

/**
 * 获取订单状态列表
 */
public class OrderStatesResult {

    /**
     * The list stays null unless assigned.
     */
    @b_2(b="OrderStates")
    public ArrayList<OrderStateInfo> listOrderState;

}
