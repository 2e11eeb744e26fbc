/*
 * Serializable pay-method option that pairs a name with its numeric id, bound from PayTypeName and
 * PayTypeId.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 支付方式信息
 *
 */
public class CropPayInfo implements Serializable{

    private static final long serialVersionUID = 1L;

    @JSONField(name = "PayTypeName")
    public String payTypeName;
    @JSONField(name = "PayTypeId")
    public int payTypeId;

}
