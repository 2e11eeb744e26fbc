/*
 * App version check response built on BaseResult. It holds the version name and code, the update
 * remark and address, a force-update flag and the publish time, each bound from its Pascal-case
 * JSON key.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;

public class CheckAppVersionResult extends BaseResult {
    private static final long serialVersionUID = 1L;
    @JSONField(name = "VersionName")
    public String versionName;
    @JSONField(name = "VersionCode")
    public int versionCode;
    @JSONField(name = "UpdateRemark")
    public String updateRemark;
    @JSONField(name = "UpdateAddress")
    public String updateAddress;
    @JSONField(name = "IsForceUpdate")
    public boolean isForceUpdate;
    /**
     * The field name is all lower case; only the annotation ties it to the PublishTime key.
     */
    @JSONField(name = "PublishTime")
    public String publishtime;

}
