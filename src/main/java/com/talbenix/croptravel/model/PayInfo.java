/*
 * Payment request parameters. service defaults to mobile.securitypay.pay and inputCharset to
 * utf-8, while partner ID, notify URL, app ID and app environment are left for callers to set.
 */
package com.talbenix.croptravel.model;

import java.io.Serializable;

public class PayInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public String service = "mobile.securitypay.pay";
    public String partnerID;
    public String inputCharset = "utf-8";
    public String notifyUrl;
    public String appId;
    public String appenv;
}
