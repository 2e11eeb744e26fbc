package com.talbenix.croptravel.model.param;

import com.a.a.a.b_2;

/**
 * Version check request; the last update time is sent as a String and not parsed.
 */
public class CheckAppVersionParam {
	/**APP类型*/
	@b_2(b="AppType")
	public int appType;
	
	/**版本号*/
	@b_2(b="VersionCode")
	public int versionCode;
	
	/**版本名*/
	@b_2(b="VersionName")
	public String versionName;
	
	/**最后更新时间*/
	@b_2(b="LastUpdateTime")
	public String lastupdatetime;
}
