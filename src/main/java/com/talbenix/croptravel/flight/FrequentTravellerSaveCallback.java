/*
 * Request callback used by ParseSmsActivity when it saves travellers. Only onError acts: it shows
 * a saved toast and inserts each traveller from the server's frequentTravellerList, one at a time,
 * into a new PassengerDaoImpl. attachDialog and onResult do nothing.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.model.response.FrequentTravellers;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.database.PassengerDao;
import com.talbenix.croptravel.util.database.PassengerDaoImpl;

class FrequentTravellerSaveCallback implements RequestCallback {

	final ParseSmsActivity activity;

	FrequentTravellerSaveCallback(ParseSmsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void attachDialog(Dialog dialog) {
	}

	@Override
	public void onResult(ResponseStatus theStatus) {
	}

	@Override
	public void onError(String serverJson) {
		// The toast appears before parsing, so it shows even when the returned list is empty.
		DialogUtils.showToastMessage(this.activity.context, "已保存为常旅客");
		FrequentTravellers response = JSON.parseObject(serverJson, FrequentTravellers.class);
		PassengerDao passengerStore = new PassengerDaoImpl(this.activity.context);
		// The size is read once, and an empty list inserts nothing.
		int size = response.frequentTravellerList.size();
		for (int i=0;i<size;i++)
			passengerStore.insert(response.frequentTravellerList.get(i));
	}
}
