package com.talbenix.croptravel.model.param;

import java.io.Serializable;

/**
 * Fields are named like their keys, with no @JSONField annotation, and all are Strings.
 */
public class ValidCabinParam  implements Serializable {

	private static final long serialVersionUID = 1L;
	/***查询航班舱位 请求Model
	**/
	public String OrgCity;
	public String DstCity;
	public String TakeOffTime;
	public String FlightNo;
	public String CabinCode;
	public String AirLine;
}
