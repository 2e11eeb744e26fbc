package com.talbenix.croptravel.model.param;

/**
 * No @JSONField annotations here, and the class is not Serializable.
 */
public class UOnlineParam {
	/**根据手机登录获得的商务key**/
	public String mkey;
	
	/**手机唯一码**/
	public String UUID;
	
}
