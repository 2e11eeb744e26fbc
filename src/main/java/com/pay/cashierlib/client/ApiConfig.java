package com.pay.cashierlib.client;

public class ApiConfig {
	
	/**
	 * Reaches PubPayClient.post only as its url argument, which is used just for logging.
	 */
	public static String serverUrl = "http://192.168.1.92:36840/PubPayService.ashx";

}
