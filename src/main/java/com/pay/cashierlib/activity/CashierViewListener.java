/*
 * Links the cashier's pay tip view to the activity. A pay click submits payment. Expanding the
 * detail shows a popup with the preferential price, and closing that popup resets the tip view
 * through PopupDismissListener.
 */
package com.pay.cashierlib.activity;

import android.view.View;

import com.pay.cashierlib.flow.CashierConfig;
import com.pay.cashierlib.flow.UiUtils;
import com.pay.cashierlib.view.PayTipListener;

class CashierViewListener implements PayTipListener {
	final CaCashierActivity activity;

	CashierViewListener(CaCashierActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPayClick(View v) {
		activity.submitPayment();
	}

	@Override
	public void onDetailToggled(boolean isExpanded) {
		// Collapsing does nothing here; the popup's dismiss listener handles the reset.
		if (isExpanded) {
			CashierConfig.popupView.setPreferValue(UiUtils
					.trimTrailingZeros(activity.preferPrice + ""));

			activity.popupWindow = UiUtils.showPopup(activity.context, CashierConfig.popupView, activity.payTipView);
			activity.popupWindow.setOnDismissListener(new PopupDismissListener(this));
		}
	}
}
