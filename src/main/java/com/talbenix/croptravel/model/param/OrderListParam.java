/*
 * Paged order list query that adds a string status filter to BasePage. The constructor starts at
 * page 0 with a page size of 10 and the unpaid filter.
 */
package com.talbenix.croptravel.model.param;

import com.alibaba.fastjson.annotation.JSONField;
import com.talbenix.croptravel.model.BasePage;

public class OrderListParam extends BasePage {

    private static final long serialVersionUID = 1L;

    /**
     * 1 未支付 2 已支付
     */
    @JSONField(name = "OrderStatus")
    public String orderStatus;

    public static final String NO_PAY = "1";

    public static final String PAYED = "2";

    public OrderListParam() {
        this.pageIndex = 0;
        this.pageSize = 10;
        this.orderStatus = NO_PAY;
    }


    /**
     * Maps 1 to NO_PAY and 2 to PAYED; any other value, for example 0, returns an empty string.
     */
    public static String getOrderType(int type) {
        String order = "";
        if (type == 1)
            order = NO_PAY;
        else if (type == 2)
            order = PAYED;
        return order;
    }

}
