/*
 * Holds one call's action, signed JSON parameters and result callback.
 */
package com.pay.cashierlib.client;

/**
 * 此类为提交到服务器端的请求过程，包含了callback
 */
public class PayRequest {
	
	public String action;
	public String params;//signedContentJson

    public PayCallback callback;
}
