/*
 * Receives the payment plugin's result broadcast for CompYinLianInfoActivity and routes on the
 * respCode inside the upPay.Rsp JSON.
 */
package com.talbenix.croptravel.flight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 银联支付结果回调
 * */
class PayBroadcastReceiver extends BroadcastReceiver {

	final CompYinLianInfoActivity activity;
	
	PayBroadcastReceiver(CompYinLianInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// YiLianPayCallback passes this same action string as the plugin's Broadcast extra, so
		// results arrive here; other actions are ignored.
		if ("com.merchant.demo.broadcast".equals(intent.getAction())) {
			String rspCode = intent.getExtras().getString("upPay.Rsp");
			JSONObject params = JSON.parseObject(rspCode);
			// Code "0000" opens PayResultActivity with result 1 and the merchant order id and
			// amount.
			if (params.getString("respCode").equals("0000")) {// 银联发起交易成功
				Bundle bundle = new Bundle();
				bundle.putString("payOrder", params.getString("MerchOrderId"));// 商户订单号
				bundle.putString("payPrice", params.getString("Amount"));// 交易金额
				bundle.putInt("result", 1);// 支付成功
				activity.openActivity(PayResultActivity.class, bundle);
			} else if ("W101".equals(params.getString("respCode"))) {
				// W101 closes the activity without opening any page.
				activity.finish();
			} else {// 银联支付失败
				Bundle bundle = new Bundle();
				// Any other code opens the retry page; YiLianPayFailActivity reads only the
				// YiLianParam entry.
				bundle.putSerializable("YiLianParam", activity.yiLianParam);
				bundle.putSerializable("PayParam", activity.payParam);
				activity.openActivity(YiLianPayFailActivity.class, bundle);
			}
		}
	}
}
