package com.pay.cashierlib.flow;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

/**
 * 支付结果监听类
 */
class ResultClickListener implements DialogInterface.OnClickListener {

	final CashierController owner;

	private final String revAction;

	private final Context context;

	ResultClickListener(CashierController owner, String revAction, Context context) {
		this.owner = owner;
		this.revAction = revAction;
		this.context = context;
	}

	/**
	 * 点击监听
	 *
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface,
	 *      int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The broadcast goes out only when an action string was supplied. The controller is closed
		// either way.
		if (!StringUtils.isBlank(revAction)) {
			Intent intent = new Intent(revAction);
			// Restricting the broadcast to this app's package keeps other apps from receiving it.
			intent.setPackage(context.getPackageName());
			JSONObject params = new JSONObject();
			params.put("orderNo", "");
			params.put("orderPrice", "");
			params.put("result", "1111");
			intent.putExtra("PayResult", params.toJSONString());
			context.sendBroadcast(intent);
		}
		owner.close();
	}

}
