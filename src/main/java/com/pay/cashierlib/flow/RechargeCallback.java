/*
 * Forwards the recharge_url_get reply to the owning RechargeHelper's listener: the raw result
 * string on success, the message text on error. No loading indicator is shown.
 */
package com.pay.cashierlib.flow;

import android.app.Dialog;

import com.pay.cashierlib.client.PayCallback;
import com.pay.cashierlib.client.ResultMessage;

class RechargeCallback implements PayCallback {
  final RechargeHelper owner;

  RechargeCallback(final RechargeHelper owner) {
    this.owner = owner;
  }

  @Override
  public void onDialogReady(Dialog dialog) {
  }

  @Override
  public void onError(ResultMessage result) {
    this.owner.listener.onError(result.message);
  }

  @Override
  public void onSuccess(String result) {
    this.owner.listener.onSuccess(result);
  }
}
