package com.na517.croptravel.flight;

import android.app.Dialog;

import com.na517.croptravel.net.NetRequestManager;
import com.na517.croptravel.net.RequestCallback;
import com.na517.croptravel.net.ResponseStatus;

import org.json.JSONObject;

class ValidResultCallback implements RequestCallback {
	
	final CreateOrderActivity activity;

	ValidResultCallback(CreateOrderActivity createOrderActivity) {
		this.activity = createOrderActivity;

	}

	@Override
	public void attachDialog(Dialog dialog) {

	}

	@Override
	public void onResult(ResponseStatus data) {
		NetRequestManager.cancelRequests();
		activity.validResult=null;
	}

	@Override
	public void onError(String json) {
		 
		try {
			JSONObject jo = new JSONObject(json);
			activity.validResult = jo.getString("ValidResult");
			synchronized (activity.lock) {
				if(!activity.orderSubmitted){
					activity.submitOrder();
					activity.orderSubmitted=true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.validResult=null;
		}
	}

}
