/*
 * Holds a user name and a list of order IDs; the list is sent as a JSON array under the OrderIds
 * key.
 */
package com.talbenix.croptravel.model.param;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 查询 关联订单Parma
 */
public class RelateOrderParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 关联的机票订单ID
     */
    @JSONField(name = "OrderIds")
    public ArrayList<String> listOrderIds;
    /**
     * 用户名
     */
    @JSONField(name = "UName")
    public String uName;
}
