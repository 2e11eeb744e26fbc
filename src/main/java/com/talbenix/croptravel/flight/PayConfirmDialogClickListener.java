package com.talbenix.croptravel.flight;

import android.view.View;

import com.talbenix.croptravel.view.ConfirmPaymentDialog;
import com.talbenix.croptravel.R;

/**
 * 确认或者取消支付
 * 
 */
class PayConfirmDialogClickListener implements View.OnClickListener {

    private final ConfirmPaymentDialog dialog;

    final PayConfirmActivity activity;

    PayConfirmDialogClickListener(PayConfirmActivity activity, ConfirmPaymentDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_confirm_sure:
            // checkOrder runs before cancel, so the order check starts while the dialog is still
            // showing.
            activity.checkOrder();
            dialog.cancel();
            break;
        case R.id.btn_confirm_cancle:
            dialog.cancel();
            break;
        default:
            dialog.cancel();
        }
    }
}
