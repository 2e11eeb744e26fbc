package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;

/**
 * Subclasses inherit errMsg, d, err and r but declare their own serialVersionUID.
 */
public class CheckAppVersionResult extends BaseResult {
    private static final long serialVersionUID = 1L;
    @b_2(b = "VersionName")
    public String versionName;
    @b_2(b = "VersionCode")
    public int versionCode;
    @b_2(b = "UpdateRemark")
    public String updateRemark;
    @b_2(b = "UpdateAddress")
    public String updateAddress;
    /**
     * Primitive boolean, so it reads false unless something sets it.
     */
    @b_2(b = "IsForceUpdate")
    public boolean isForceUpdate;
    /**
     * Kept as a raw string; nothing here parses it into a date.
     */
    @b_2(b = "PublishTime")
    public String publishtime;

}
