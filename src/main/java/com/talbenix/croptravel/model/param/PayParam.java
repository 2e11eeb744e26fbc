/*
 * Holds an order number, a face price and an int pay type; with no @JSONField, fastjson uses the
 * field names as keys.
 */
package com.talbenix.croptravel.model.param;

import java.io.Serializable;

public class PayParam  implements Serializable {

	private static final long serialVersionUID = 1L;
		
	public String OrderNo;		
	public double FacePrice;
	
	public int PayType;
}
