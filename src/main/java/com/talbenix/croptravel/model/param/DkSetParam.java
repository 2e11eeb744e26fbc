/*
 * Plain serializable holder with no @JSONField annotations, so fastjson uses the field names as
 * keys; PayType starts at 4 rather than 0.
 */
package com.talbenix.croptravel.model.param;

import java.io.Serializable;

public class DkSetParam  implements Serializable {

	private static final long serialVersionUID = 1L;
		
	public String IMEINo;
	public String TelNo;
	public String Acount;
	public String IMSINo;
	public String Password;
	public int PayType=4;
	
	public boolean IsSign;
	public boolean IsBindPhone;
}
