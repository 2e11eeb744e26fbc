package com.pay.cashierlib.client;

public class ApiConfig {
	
	/**
	 * The cashier service address: PubPayClient.post posts every request to it.
	 */
	public static String serverUrl = "http://192.168.1.92:36840/PubPayService.ashx";

}
