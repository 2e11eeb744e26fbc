package com.talbenix.croptravel.model.param;

import java.io.Serializable;

/**
 * Fields have no @JSONField annotation and no defaults, so PayType is 0 unless set.
 */
public class DkParam  implements Serializable {

	private static final long serialVersionUID = 1L;
	/***银联易联查询订单 请求Model
	**/
		
	public String IMEINo;
	public String IMEINoNEW;
	
	public String OrderNo;
		
	public String TelNo;
	public String Acount;
	public String IMSINo;
	public String Password;
	public int PayType;
}
