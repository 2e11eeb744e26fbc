/*
 * Handles the order-check broadcast for a PayFlow and is the local half of its two-result
 * handshake. An empty or 0001 result code records failure (localStatus 1), cancels the loading
 * request and toasts resultMsg. A 0000 code records success (localStatus 2). If the network
 * request has already succeeded, it then checks the amount and opens the password screen for
 * status-2 orders or the pay dialog otherwise. Other codes change no state. After any broadcast
 * with the expected action the receiver unregisters itself, so it handles only one.
 */
package com.pay.cashierlib.flow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pay.cashierlib.client.PayLauncher;
import com.pay.cashierlib.model.OrderResult;

class PayFlowOrderReceiver extends BroadcastReceiver {
  final PayFlow flow;

  PayFlowOrderReceiver(final PayFlow flow) {
    this.flow = flow;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!"com.cashier.check.order".equals(intent.getAction())) {
      return;
    }

    this.flow.receivedOrderModel = (OrderResult) intent.getSerializableExtra("btcumodel");
    if (!StringUtils.isEmpty(this.flow.receivedOrderModel.orderInfo.resultCode) && !"0001".equals(this.flow.receivedOrderModel.orderInfo.resultCode)) {
      if ("0000".equals(this.flow.receivedOrderModel.orderInfo.resultCode)) {
        this.flow.localStatus = 2;
        if (this.flow.remoteStatus == 2) {
          PayLauncher.cancel();
          if (!this.flow.isAmountValid()) {
            this.flow.notifyPriceMismatch();
          } else if (this.flow.receivedOrderModel.orderInfo.status == 2) {
            this.flow.openVerifyPassword();
          } else {
            this.flow.showPayResult(this.flow.context, this.flow.receivedOrderModel);
          }
        }
      }
    } else {
      this.flow.localStatus = 1;
      if (this.flow.remoteStatus != 1) {
        PayLauncher.cancel();
      }

      PayLauncher.cancel();
      if (!StringUtils.isEmpty(this.flow.receivedOrderModel.orderInfo.resultMsg)) {
        ToastUtils.showShortToast(this.flow.context, this.flow.receivedOrderModel.orderInfo.resultMsg);
      }
    }

    if (this.flow.orderReceiver != null) {
      this.flow.context.unregisterReceiver(this.flow.orderReceiver);
      this.flow.orderReceiver = null;
    }

  }
}
