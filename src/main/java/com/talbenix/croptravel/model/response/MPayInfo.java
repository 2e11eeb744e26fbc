package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;

import java.io.Serializable;

public class MPayInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @b_2(b = "PayTypeName")
    public String payTypeName;
    /**
     * The field is named PayType, while the key is "PayTypeId".
     */
    @b_2(b = "PayTypeId")
    public int PayType;
    /**
     * Whole-unit ints here, while OrderInfoData keeps its amounts as doubles.
     */
    @b_2(b = "OrderMoney")
    public int OrderMoney;
    @b_2(b = "OrderFeeMoney")
    public int OrderFeeMoney;
}
