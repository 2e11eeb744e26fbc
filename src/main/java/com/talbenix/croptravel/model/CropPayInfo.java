package com.talbenix.croptravel.model;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * 支付方式信息
 *
 */
public class CropPayInfo implements Serializable{

    /**
     * Pairs a pay type id with its name. It is Serializable, so it can be put into a Bundle.
     */
    private static final long serialVersionUID = 1L;

    @b_2(b = "PayTypeName")
    public String payTypeName;
    @b_2(b = "PayTypeId")
    public int payTypeId;

}
