package com.pay.balance.net;

import java.io.Serializable;

/**
 * 支付的结果
 * <p>
 * 当支付成功的时候错误代码与错误信息都为：“”
 */
public class PayResult implements Serializable {

    /**
     * 应用支付订单的错误的返回码
     */
    public String errCode = "";

    /**
     * 应用支付订单的错误的提示信息
     */
    public String errMsg = "";

}
