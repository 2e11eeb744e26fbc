/*
 * Receives the verify_psw_sign reply for PayFlow, working like PayUrlCallback but ending at the
 * password screen. On success it stores the response and sets remoteStatus to 2. If the check
 * broadcast has already passed, it cancels loading, checks the amount and calls
 * openVerifyPassword; otherwise PayFlowOrderReceiver does so later. On error it toasts the message
 * and sets remoteStatus to 1.
 */
package com.pay.cashierlib.flow;

import android.app.Dialog;

import com.pay.cashierlib.client.PayCallback;
import com.pay.cashierlib.client.PayLauncher;
import com.pay.cashierlib.client.ResultMessage;

class VerifyCallback implements PayCallback {
    final PayFlow flow;

    VerifyCallback(final PayFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onDialogReady(Dialog dialog) {
        PayLauncher.showLoading(ResourceHelper.getResId(this.flow.context, "string", "ca_loading"));
    }

    @Override
    public void onSuccess(String result) {
        this.flow.remoteStatus = 2;
        this.flow.payUrlResponse = result;
        if (this.flow.localStatus == 2) {
            PayLauncher.cancel();
            if (!this.flow.isAmountValid()) {
                this.flow.notifyPriceMismatch();
                return;
            }

            this.flow.openVerifyPassword();
        }

    }

    @Override
    public void onError(ResultMessage result) {
        ToastUtils.showShortToast(this.flow.context, result.message);
        this.flow.remoteStatus = 1;
        if (this.flow.localStatus != 1) {
            PayLauncher.cancel();
        }

    }
}
