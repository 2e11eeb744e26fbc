/*
 * One page of flight orders. It extends BasePage and adds the order base list, bound from
 * OrderList, plus an int OrderStatus.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.talbenix.croptravel.model.BasePage;
import com.talbenix.croptravel.model.param.OrderBaseInfoParam;

import java.util.List;

/**
 * 机票订单列表
 */
public class OrderListResult extends BasePage {
	private static final long serialVersionUID = 1L;
	@JSONField(name = "OrderList")
	public List<OrderBaseInfoParam> listOrderBase;

    @JSONField(name = "OrderStatus")
    public int orderStatus;

}
