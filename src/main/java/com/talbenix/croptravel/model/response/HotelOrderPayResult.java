package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * 酒店支付信息
 */
public class HotelOrderPayResult implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The key here is "ErrMsg", while BaseResult uses "errMsg". This class does not extend
     * BaseResult.
     */
    @b_2(b="ErrMsg")
    public String errMsg;

    @b_2(b="PayUrl")
    public String payUrl;

}
