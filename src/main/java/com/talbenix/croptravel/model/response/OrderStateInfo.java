package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderStateInfo {

    @JSONField(name = "Oid")
    public String oId;

    /**
     * 机票订单状态
     * 1：预订中（预定出票中）；
     * 2：待自动退款（取消、拒单、出票失败）；
     * 3：已取消（手动退款）；
     * 4：退款中；
     * 5：出票中（预订成功，获取取票号中）；
     * 6：改签中；
     * 7：待付款；
     * 8：已出票；
     * 9：延迟出票；
     * 10：已退票；
     * 11：交易关闭；
     * 12：退款成功
     */
    @JSONField(name = "State")
    public int oState;

}
