package com.pay.cashierlib.flow;

import android.app.Dialog;

import com.pay.cashierlib.net.RequestCallback;
import com.pay.cashierlib.net.RequestError;
import com.pay.cashierlib.net.RequestHelper;

class PayUrlCallback2 implements RequestCallback {
   final PayProcessor payProcessor;

   PayUrlCallback2(PayProcessor processor) {
      this.payProcessor = processor;
   }

   @Override
   public void onDialogReady(Dialog dialog) {
      RequestHelper.setLoadingMessage(ResourceHelper.getResId(this.payProcessor.context, "string", "ca_loading"));
   }

   @Override
   public void onError(RequestError error) {
      ToastUtil.show(this.payProcessor.context, error.message);
      this.payProcessor.resultState = 1;
      if (this.payProcessor.pendingState != 1) {
         RequestHelper.dismissLoading();
      }
   }

   @Override
   public void onSuccess(String result) {
      this.payProcessor.resultState = 2;
      if (this.payProcessor.pendingState == 2) {
         RequestHelper.dismissLoading();
         this.payProcessor.responseData = result;
         if (!this.payProcessor.checkAmount()) {
            this.payProcessor.notifyPriceMismatch();
         } else {
            this.payProcessor.launchPayment();
         }
      }
   }
}
