/*
 * App version check request; fastjson writes each field under its @JSONField key, and the app type
 * and version code are ints.
 */
package com.talbenix.croptravel.model.param;

import com.alibaba.fastjson.annotation.JSONField;

public class CheckAppVersionParam {
	/**APP类型*/
	@JSONField(name = "AppType")
	public int appType;
	
	/**版本号*/
	@JSONField(name = "VersionCode")
	public int versionCode;
	
	/**版本名*/
	@JSONField(name = "VersionName")
	public String versionName;
	
	/**最后更新时间*/
	@JSONField(name = "LastUpdateTime")
	public String lastupdatetime;
}
