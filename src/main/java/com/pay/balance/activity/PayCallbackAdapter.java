/*
 * Only failures reach the user: onResult shows PayResult.errMsg as a toast on the activity's
 * context, while the dialog and success callbacks do nothing.
 */
package com.pay.balance.activity;

import android.app.Dialog;

import com.pay.balance.net.PayCallback;
import com.pay.balance.net.PayResult;
import com.pay.balance.ui.ToastHelper;

class PayCallbackAdapter implements PayCallback {
    final NaFindPwdFromPhoneActivity activity;

    PayCallbackAdapter(NaFindPwdFromPhoneActivity naFindPwdFromPhoneActivity) {
        this.activity = naFindPwdFromPhoneActivity;
    }

    @Override
    public void onDialog(Dialog dialog) {
    }

    @Override
    public void onResult(PayResult payResult) {
        ToastHelper.showToast(this.activity.context, payResult.errMsg);
    }

    @Override
    public void onSuccess(String str) {
    }
}
