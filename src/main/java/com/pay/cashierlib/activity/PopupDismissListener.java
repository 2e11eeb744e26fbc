/*
 * When the price detail popup closes, sets the pay tip view's image status back to false, reaching
 * the activity through the CashierViewListener it holds.
 */
package com.pay.cashierlib.activity;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final CashierViewListener listener;

	PopupDismissListener(CashierViewListener listener) {
		this.listener = listener;
	}

	@Override
	public void onDismiss() {
		listener.activity.payTipView.setImageStatus(false);
	}
}
