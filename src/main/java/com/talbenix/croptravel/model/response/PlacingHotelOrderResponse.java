package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;
import com.talbenix.croptravel.model.HotelPriceInfo;

import java.io.Serializable;

public class PlacingHotelOrderResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Typed HotelPriceInfo, alongside its own errMsg. This class does not extend BaseResult.
     */
    @b_2(b="Result")
    public HotelPriceInfo result;


    @b_2(b="ErrMsg")
    public String errMsg;
}
