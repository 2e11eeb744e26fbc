/*
 * Handles the one-shot order-check broadcast for a PayProcessor, storing the received order and
 * setting pendingState to 1 on failure or 2 on success. An empty or 0001 result code counts as
 * failure: the loading request is cancelled and resultMsg is toasted. On 0000, if resultState is
 * already 2, it cancels loading, then reports a price mismatch or launches payment depending on
 * checkAmount. After any broadcast with the expected action the receiver unregisters itself.
 */
package com.pay.cashierlib.flow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pay.cashierlib.client.PayLauncher;
import com.pay.cashierlib.model.OrderResult;

class CheckOrderReceiver extends BroadcastReceiver {
  final PayProcessor flow;

  CheckOrderReceiver(final PayProcessor flow) {
    this.flow = flow;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!"com.cashier.check.order".equals(intent.getAction())) {
      return;
    }

    flow.pendingOrder = (OrderResult) intent.getSerializableExtra("btcumodel");
    if (StringUtils.isEmpty(flow.pendingOrder.orderInfo.resultCode) || "0001".equals(flow.pendingOrder.orderInfo.resultCode)) {
      flow.pendingState = 1;
      if (flow.resultState != 1) {
        PayLauncher.cancel();
      }

      PayLauncher.cancel();
      if (!StringUtils.isEmpty(flow.pendingOrder.orderInfo.resultMsg)) {
        ToastUtils.showShortToast(flow.context, flow.pendingOrder.orderInfo.resultMsg);
      }
    } else if ("0000".equals(flow.pendingOrder.orderInfo.resultCode)) {
      flow.pendingState = 2;
      if (flow.resultState == 2) {
        PayLauncher.cancel();
        if (!flow.checkAmount()) {
          flow.notifyPriceMismatch();
        } else {
          flow.launchPayment();
        }
      }
    }

    if (flow.orderCheckReceiver != null) {
      flow.context.unregisterReceiver(flow.orderCheckReceiver);
      flow.orderCheckReceiver = null;
    }
  }
}
