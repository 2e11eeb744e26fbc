/*
 * Stores the last booking request with its local creation time, order ID and user name; the
 * strings start empty rather than null.
 */
package com.talbenix.croptravel.model.param;

import java.io.Serializable;

public class RepateBookTicketParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**上次创建订单时间**/
    public long createLocalTime=0;
    
    /**上次订单号**/
    public String orderId="";
    
    /**上次请求商户**/
    public String userName="";
    
    /**预定机票参数**/
    public BookTicketParam bookParam;
    
}
