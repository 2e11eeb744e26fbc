package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Only userInfo and configFlag carry @JSONField annotations; configFlag starts at 0.
 */
public class UOnline {
    public String Email;
    @JSONField(name = "UserInfo")
    public UserInfo userInfo;
    public String Mobile;
    @JSONField(name = "ConfigFlag")
    public int configFlag = 0;
    public String Token;
    public InsuranceInfo InsurInfo;
}
