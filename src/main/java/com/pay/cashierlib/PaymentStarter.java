/*
 * CaCashierActivity instantiates CashierConfig.activityClass as this interface for the QsPay
 * channels and calls it just before PayFlow starts on the same order.
 */
package com.pay.cashierlib;

import android.content.Context;

import com.pay.cashierlib.model.OrderResult;

public interface PaymentStarter {

	void start(
			Context context, OrderResult orderResult);

}
