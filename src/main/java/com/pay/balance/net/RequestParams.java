/*
 * Carries one request's JSON parameters, action name and callback from RequestController to
 * RequestTask and ErrorMessageHandler.
 */
package com.pay.balance.net;

public class RequestParams {
    public String params;
    public PayCallback listener;
    public String action;
}
