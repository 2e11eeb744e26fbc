/*
 * Hotel order placement response: a HotelPriceInfo result bound from Result, and an error message
 * bound from ErrMsg.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.talbenix.croptravel.model.HotelPriceInfo;

import java.io.Serializable;

public class PlacingHotelOrderResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    @JSONField(name = "Result")
    public HotelPriceInfo result;


    @JSONField(name = "ErrMsg")
    public String errMsg;
}
