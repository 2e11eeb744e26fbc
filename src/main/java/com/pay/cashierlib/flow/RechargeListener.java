/*
 * Callback pair for RechargeHelper: success gets the raw reply, error gets the message text.
 */
package com.pay.cashierlib.flow;

public abstract interface RechargeListener{
	public abstract void onSuccess(String result);
	public abstract void onError(String result);
}
