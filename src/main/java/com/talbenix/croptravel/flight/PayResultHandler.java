/*
 * Network callback for starting a payment from the bank card list. The loading dialog is shown
 * when the request attaches. The response body is then dispatched on its Result and PayType
 * values, and the other outcome shows the status message; both outcomes cancel pending requests
 * first.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.R;

class PayResultHandler implements RequestCallback
{
  final BankCardListActivity activity;

  PayResultHandler(BankCardListActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Ignores the supplied dialog and shows the manager's own loading dialog with the loading
   * string.
   */
  @Override
  public void attachDialog(Dialog dialog)
  {
    NetRequestManager.showLoadingDialog(R.string.loading);
  }

  /**
   * Parses the body as a JSON object. Result "1" launches a follow-up screen chosen by PayType,
   * Result "0" shows "发起支付失败：" (payment start failed) with ErrorMsg, and any other Result does
   * nothing.
   */
  @Override
  public void onError(String response)
  {
    NetRequestManager.cancelRequests();
    JSONObject result = JSON.parseObject(response);
    if ("1".equals(result.getString("Result")))
    {
      // PayType 8 starts the plugin's loading activity, passing the YiLianTradeNo object
      // serialised as the "upPay.Req" extra along with fixed Broadcast and Environment extras.
      if (this.activity.yiLianParam.payParam.PayType == 8)
      {
        JSONObject tradeNo = result.getJSONObject("YiLianTradeNo");
        Intent intent = new Intent(activity, com.payeco.android.plugin.PayecoPluginLoadingActivity.class);
        intent.putExtra("Broadcast", "com.merchant.demo.broadcast");
        intent.putExtra("Environment", "00");
        intent.putExtra("upPay.Req", tradeNo.toString());
        this.activity.startActivity(intent);
      }
      else if (this.activity.yiLianParam.payParam.PayType == 9)
      {
        Bundle extras = this.activity.getIntent().getExtras();
        extras.putString("PhoneNo", result.getString("PhoneNo"));
        extras.putSerializable("PayParam", this.activity.payParam);
        this.activity.openActivity(YiLianHandleActivity.class, extras);
      }
    }
    else if ("0".equals(result.getString("Result")))
    {
      String str = "发起支付失败：" + result.getString("ErrorMsg");
      DialogUtils.showToastMessage(this.activity.context, str);
    }
  }

  /**
   * Shows the status message as a toast after cancelling requests.
   */
  @Override
  public void onResult(ResponseStatus status)
  {
    NetRequestManager.cancelRequests();
    DialogUtils.showToastMessage(this.activity.context, status.message);
  }
}
