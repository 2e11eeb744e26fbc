/*
 * Error result passed to onError; both fields default to empty strings.
 */
package com.pay.cashierlib.client;

import java.io.Serializable;

public class ResultMessage implements Serializable {
	public String code = "";    // 错误码 
	public String message = "";// 业务结果
	
}
