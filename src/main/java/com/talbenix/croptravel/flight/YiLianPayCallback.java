/*
 * Handles the reply to the payment request from CompYinLianInfoActivity. It shows loading when
 * attached and cancels pending requests on either outcome, and a success response toasts its
 * message. onError parses the JSON: a Result of "1" continues by the current pay type, and any
 * other Result toasts ErrorMsg with a prefix.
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

class YiLianPayCallback implements RequestCallback {
	
	final CompYinLianInfoActivity activity;

	YiLianPayCallback(CompYinLianInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void attachDialog(Dialog dialog) {
		NetRequestManager.showLoadingDialog(R.string.loading);
	}

	@Override
	public void onResult(ResponseStatus data) {
		NetRequestManager.cancelRequests();
		DialogUtils.showToastMessage(activity.context, data.message);
	}

	@Override
	public void onError(String json) {
		NetRequestManager.cancelRequests();
		JSONObject params = JSON.parseObject(json);
		if(params.getString("Result").equals("1")){//请求成功
			// Type 8 sends the YiLianTradeNo object to the payment plugin as upPay.Req; the plugin
			// then reports back through the broadcast that PayBroadcastReceiver listens for.
			if(activity.yiLianParam.payParam.PayType == 8){//提交给银联SDK处理
				JSONObject uppay = params.getJSONObject("YiLianTradeNo");
				Intent intent = new Intent(activity, com.payeco.android.plugin.PayecoPluginLoadingActivity.class);
				intent.putExtra("Broadcast", "com.merchant.demo.broadcast");
				intent.putExtra("Environment", "00");
				intent.putExtra("upPay.Req", uppay.toString());
				activity.startActivity(intent);
			}else if(activity.yiLianParam.payParam.PayType == 9){
				// The activity's own extras bundle is reused and extended with the card info,
				// which now carries the returned phone number, plus payParam and PhoneNo.
				Bundle bundle = activity.getIntent().getExtras();
				activity.bankCardInfo.phoneNo = params.getString("PhoneNo");
				bundle.putSerializable("cardInfo", activity.bankCardInfo);
				bundle.putSerializable("PayParam", activity.payParam);
				bundle.putString("PhoneNo", params.getString("PhoneNo"));
				activity.openActivity(YiLianHandleActivity.class, bundle);
			}
			
		}else{
			DialogUtils.showToastMessage(activity.context, "发起支付失败：" + params.getString("ErrorMsg"));
		}
	}

}
