/*
 * Payment choice for an order. The key PayTypeId binds to the int field PayType, next to the
 * integer order and fee amounts.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MPayInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JSONField(name = "PayTypeName")
    public String payTypeName;
    @JSONField(name = "PayTypeId")
    public int PayType;
    @JSONField(name = "OrderMoney")
    public int OrderMoney;
    @JSONField(name = "OrderFeeMoney")
    public int OrderFeeMoney;
}
