/*
 * Receives the result of the pay URL request for a PayProcessor and records it in the processor's
 * resultState and responseData. On success, the payment goes ahead only if pendingState is already
 * 2. In that case the loading view is closed, and checkAmount decides between launching payment
 * and showing the price-mismatch notice.
 */
package com.pay.cashierlib.flow;

import android.app.Dialog;

import com.pay.cashierlib.client.PayCallback;
import com.pay.cashierlib.client.ResultMessage;
import com.pay.cashierlib.client.PayLauncher;

class ProcessorPayUrlCallback implements PayCallback {
   final PayProcessor payProcessor;

   ProcessorPayUrlCallback(PayProcessor processor) {
      this.payProcessor = processor;
   }

   @Override
   public void onDialogReady(Dialog dialog) {
      PayLauncher.showLoading(ResourceHelper.getResId(this.payProcessor.context, "string", "ca_loading"));
   }

   @Override
   public void onError(ResultMessage error) {
      ToastUtils.showShortToast(this.payProcessor.context, error.message);
      this.payProcessor.resultState = 1;
      // An error still closes the loading view unless pendingState is 1.
      if (this.payProcessor.pendingState != 1) {
         PayLauncher.cancel();
      }
   }

   @Override
   public void onSuccess(String result) {
      this.payProcessor.resultState = 2;
      this.payProcessor.responseData = result;
      if (this.payProcessor.pendingState == 2) {
         PayLauncher.cancel();
         if (!this.payProcessor.checkAmount()) {
            this.payProcessor.notifyPriceMismatch();
         } else {
            this.payProcessor.launchPayment();
         }
      }
   }
}
