/*
 * Handles clicks in the payment confirmation dialog. The confirm button starts the owner's order
 * check with PayType 1 for this order. Every click closes the dialog, whichever view it came from.
 */
package com.talbenix.croptravel.flight;

import android.content.Context;
import android.view.View;

import com.talbenix.croptravel.view.ConfirmPaymentDialog;
import com.talbenix.croptravel.R;
import com.pay.cashierlib.model.OrderResult;

class PayConfirmClickListener implements View.OnClickListener {
    final CashierPayHandler owner;
	private final Context context;
	private final OrderResult payInfo;
	private final ConfirmPaymentDialog dialog;

	PayConfirmClickListener(CashierPayHandler cashierPayHandler, Context context,
			OrderResult payInfo, ConfirmPaymentDialog dialog) {
		this.owner = cashierPayHandler;
		this.context = context;
		this.payInfo = payInfo;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 取消支付按钮
		case R.id.btn_confirm_cancle:
			dialog.cancel();
			break;
		// 确认支付
		case R.id.btn_confirm_sure:
			// The check is sent before the dialog closes; its reply goes to CheckOrderCallback.
			owner.checkOrder(context, payInfo.account.orderNo,1);
			dialog.cancel();
			break;
		default:
			dialog.cancel();
			break;
		}
	}
}
