/*
 * Turns the cashier's result broadcast into a PayResultActivity launch, passing 1 for success and
 * 0 for a price mismatch.
 */
package com.talbenix.croptravel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.flight.PayResultActivity;

/**
 * 收银台支付结果广播（action 与下单时传给收银台的 resultAction 相同：com.buiness.pay.result）。
 * extra "PayResult" 为 JSON {orderNo, orderPrice, result}：
 * "0000" 支付成功，"2222" 预支付价格不正确，"1111" 用户退出收银台（停留在当前页面）。
 */
public class PayResultReceiver extends BroadcastReceiver {

	public static final String ACTION = "com.buiness.pay.result";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts with any other action are ignored.
		if (!ACTION.equals(intent.getAction())) {
			return;
		}
		JSONObject payResult = JSON.parseObject(intent.getStringExtra("PayResult"));
		// A missing extra parses to null and ends handling here.
		if (payResult == null) {
			return;
		}
		String result = payResult.getString("result");
		// Any other code, including "1111", starts nothing and leaves the user where they are.
		if ("0000".equals(result)) {
			PayResultActivity.startPayResult(context, 1);
		} else if ("2222".equals(result)) {
			PayResultActivity.startPayResult(context, 0);
		}
	}
}
