package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;

/**
 * Only userInfo and configFlag carry b_2 annotations; configFlag starts at 0.
 */
public class UOnline {
    public String Email;
    @b_2(b = "UserInfo")
    public UserInfo userInfo;
    public String Mobile;
    @b_2(b = "ConfigFlag")
    public int configFlag = 0;
    public String Token;
    public InsuranceInfo InsurInfo;
}
