/*
 * CaCashierActivity instantiates the class in CashierConfig.activityClass as this interface and
 * passes it the order for the Buiness_Pay channel.
 */
package com.pay.cashierlib;

import android.content.Context;

import com.pay.cashierlib.model.OrderResult;

public interface PaymentLauncher {

	void launch(
			Context context, OrderResult orderResult);

}
