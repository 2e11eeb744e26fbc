/*
 * Serializable order record: amounts as doubles, status, notify URL, payment detail, result code
 * and message, binding place and coordinates.
 */
package com.pay.cashierlib.model;

import java.io.Serializable;

public class OrderInfo implements Serializable {
	public String orderId;
	public String subject;
	public double amount;//商家请求的金额
	public double feeAmount;//手续费
	public double payAmount;//实际需要支付的金额
	public double discount;
	public double refundAmount;
	public int status;
	public String notifyUrl;
	public PaymentDetail paymentDetail;
	public String resultCode;
	public String resultMsg;
	public String bindingPlace;
	public double longitude;
	public double latitude;
}
