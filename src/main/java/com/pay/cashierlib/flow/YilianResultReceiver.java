/*
 * Handles the payment-result broadcast for a PayProcessor by reading the JSON in the upPay.Rsp
 * extra. A respCode of 0000 toasts success, closes the cashier screens and broadcasts result 0000
 * with the order number and price to the merchant's resultAction. W101 is only logged, and any
 * other code toasts failure. In every case with the expected action, the processor's payReceiver
 * is then unregistered.
 */
package com.pay.cashierlib.flow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

class YilianResultReceiver extends BroadcastReceiver {
  final PayProcessor flow;

  YilianResultReceiver(final PayProcessor flow) {
    this.flow = flow;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!"com.cashier.yilian".equals(intent.getAction())) {
      return;
    }

    Bundle bundle = intent.getExtras();
    String upPayRspData = bundle.getString("upPay.Rsp");
    JSONObject dataOfRspJson = JSON.parseObject(upPayRspData);
    String respCode = dataOfRspJson.getString("respCode");
    if ("0000".equals(respCode)) {
      ToastUtils.showShortToast(flow.context, "支付成功");
      CashierController.getInstance().finishAll();
      Intent resultIntent = new Intent(flow.orderInfo.merchantInfo.resultAction);
      // setPackage limits the result broadcast to receivers in this app's package.
      resultIntent.setPackage(context.getPackageName());
      JSONObject resultParams = new JSONObject();
      resultParams.put("orderNo", flow.orderInfo.account.orderNo);
      resultParams.put("orderPrice", Double.valueOf(flow.orderInfo.orderInfo.discount));
      resultParams.put("result", "0000");
      resultIntent.putExtra("PayResult", resultParams.toJSONString());
      context.sendBroadcast(resultIntent);
    } else if ("W101".equals(respCode)) {
      Log.i("LF", "respCode:W101");
    } else {
      ToastUtils.showShortToast(flow.context, "支付失败");
    }

    if (flow.payReceiver != null) {
      flow.context.unregisterReceiver(flow.payReceiver);
      flow.payReceiver = null;
    }
  }
}
