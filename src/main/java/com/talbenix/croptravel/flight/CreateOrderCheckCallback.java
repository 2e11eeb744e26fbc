/*
 * Handles the reply to the create-order check: it shows loading when attached and cancels requests
 * on either outcome. onError reads Result, where 0 or 2 continues through proceedOrder and 1 shows
 * a confirm dialog leading to the flight order list. Any other value does nothing.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.R;

class CreateOrderCheckCallback implements RequestCallback {

	final CreateOrderActivity activity;

	CreateOrderCheckCallback(CreateOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void attachDialog(Dialog dialog) {
		NetRequestManager.showLoadingDialog(R.string.loading);
	}

	@Override
	public void onResult(ResponseStatus data) {
		NetRequestManager.cancelRequests();
	}

	@Override
	public void onError(String json) {
		NetRequestManager.cancelRequests();
		JSONObject params = JSON.parseObject(json);
		if (params.getInteger("Result") == 0
				|| params.getInteger("Result") == 2) {
			activity.proceedOrder();
		} else if (params.getInteger("Result") == 1) {
			// The listener is handed this callback so it can reach the activity through
			// callback.activity.
			DialogUtils.showConfirmDialog(activity.context, R.string.hint,
					R.string.create_order_info, R.string.create_order_check_order_check,
					new NavigateOrderListListener(this));
		}
	}

}
