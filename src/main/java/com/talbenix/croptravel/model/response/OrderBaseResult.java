package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;
import com.talbenix.croptravel.model.param.OrderBaseInfoParam;

import java.io.Serializable;

public class OrderBaseResult implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The order base is typed as a param class, and that type is reused in OrderInfoData and
     * OrderListResult.
     */
    @b_2(b = "OrderBase")
    public OrderBaseInfoParam oBaseInfoParam;

}
