/*
 * Holds one call's action name, JSON parameter string, id and result callback while it is queued
 * or running.
 */
package com.talbenix.croptravel.net;

public class NetRequest {

    public String action;

    public String params;

    public String requestId;

    public RequestCallback callback;
}
