/*
 * Broadcast receiver for the card payment result: for the expected action it parses the JSON
 * carried under upPay.Rsp, and a respCode of 0000 opens PayResultActivity with order id, amount
 * and result 1. Any other respCode opens YiLianPayFailActivity with the activity's current
 * yiLianParam and payParam.
 */
package com.talbenix.croptravel.flight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class PayResultReceiver extends BroadcastReceiver {
    final BankCardListActivity activity;

    PayResultReceiver(BankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts with any other action are ignored.
        if ("com.merchant.demo.broadcast".equals(action)) {
            String response = intent.getExtras().getString("upPay.Rsp");
            com.alibaba.fastjson.JSONObject params = com.alibaba.fastjson.JSON.parseObject(response);
            String result = params.getString("respCode");
            if ("0000".equals(result)) {
                Bundle bundle = new Bundle();
                bundle.putString("payOrder", params.getString("MerchOrderId"));
                bundle.putString("payPrice", params.getString("Amount"));
                // Result 1 marks success for the result screen; the failure path opens a different
                // screen instead.
                bundle.putInt("result", 1);
                activity.openActivity(PayResultActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("YiLianParam", activity.yiLianParam);
                bundle.putSerializable("PayParam", activity.payParam);
                activity.openActivity(YiLianPayFailActivity.class, bundle);
            }
        }
    }
}
