/*
 * Response wrapping one order's base info, bound from the OrderBase key into an
 * OrderBaseInfoParam.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.talbenix.croptravel.model.param.OrderBaseInfoParam;

import java.io.Serializable;

public class OrderBaseResult implements Serializable {
    private static final long serialVersionUID = 1L;

    @JSONField(name = "OrderBase")
    public OrderBaseInfoParam oBaseInfoParam;

}
