package com.talbenix.croptravel.model.param;

import com.a.a.a.b_2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 查询 关联订单Parma
 */
public class RelateOrderParam implements Serializable {

    /**
     * Several order IDs may be queried together for one user name.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 关联的机票订单ID
     */
    @b_2(b = "OrderIds")
    public ArrayList<String> listOrderIds;
    /**
     * 用户名
     */
    @b_2(b = "UName")
    public String uName;
}
