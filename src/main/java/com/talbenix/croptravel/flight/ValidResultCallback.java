/*
 * Handles the cabin validity reply. Success clears seatState. onError stores ValidResult as
 * seatState and runs onValidCabinResult if ScheduleOrderCheckTask has not already done so.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;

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
		activity.seatState=null;
	}

	@Override
	public void onError(String json) {
		 
		try {
			JSONObject jo = new JSONObject(json);
			activity.seatState = jo.getString("ValidResult");
			// Checking and setting submitted under the shared lock keeps onValidCabinResult to a
			// single run, even when the scheduled task fires at the same time.
			synchronized (activity.lock) {
				if(!activity.submitted){
					activity.onValidCabinResult();
					activity.submitted=true;
				}
			}
		} catch (Exception e) {
			// Bad JSON or a missing ValidResult clears seatState and skips onValidCabinResult,
			// leaving the scheduled task to run it.
			e.printStackTrace();
			activity.seatState=null;
		}
	}

}
