/*
 * Processes the reply to an add-frequent-traveller request made from PassengerListActivity. A
 * toast and request cancellation report failure, while onError receives the reply JSON and applies
 * the success: it updates the activity's lists depending on action, asks the activity to reload
 * its passengers, swaps the locally saved passenger for the server's copy in passengerStore and
 * records lastModifyTime in AppConfig. Only the first entry of frequentTravellerList is ever used.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.model.response.FrequentTravellers;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.PassengerUtils;
import com.talbenix.croptravel.util.adapter.PassengerSearchAdapter;
import com.talbenix.croptravel.R;

/**
 * 新增常旅客
 */
class AddFrequentTravellerCallback implements RequestCallback {

	/**
	 * The owning activity, whose lists, adapter, store and views are updated directly from here.
	 */
	final PassengerListActivity activity;
	/**
	 * The passenger as submitted, used to find and delete its local row before the server copy is
	 * inserted.
	 */
	private final Passenger passenger;
	/**
	 * Action 3 adds to the full list and 4 rebuilds the search list. Other values only touch the
	 * store and the last-modified time.
	 */
	private final int action;

	AddFrequentTravellerCallback(PassengerListActivity activity, final int action, final Passenger passenger){
		this.activity = activity;
		this.action = action;
		this.passenger = passenger;
	}
	
	@Override
	public void attachDialog(Dialog dialog) {
		// Shows the shared loading dialog. The dialog passed in is not used.
		NetRequestManager.showLoadingDialog(R.string.add_travellering);
	}

	@Override
	public void onResult(ResponseStatus responseHeader) {
		// Failure path: asks the user to retry and cancels pending requests.
		ToastUtils.showToast(this.activity.context, "新增常旅客失败，请重试");
		NetRequestManager.cancelRequests();
	}

	@Override
	public void onError(String serverJson) {
		// The server reply arrives here as JSON and is parsed into FrequentTravellers before any
		// update.
		FrequentTravellers response = JSON.parseObject(serverJson, FrequentTravellers.class);
		
    	//是否需要将返回的新增的数据加入到数据集中
    	if(this.action==3){
    		// Only the first returned passenger is taken as the new entry.
    		this.activity.allPassengers.add(response.frequentTravellerList.get(0));
    	} else if (this.action == 4) {
    		// Rebuilds the search adapter from the store and reapplies the typed filter, so the
    		// search view matches stored data.
    		this.activity.searchAdapter = new PassengerSearchAdapter(this.activity.context,this.activity.totalSizeText,this.activity.actionType,this.activity.passengerStore.findAll());
    		this.activity.searchListView.setAdapter(activity.searchAdapter);
    		//setting up contact filter
    		this.activity.searchListView.setTextFilterEnabled(true);
    		this.activity.searchAdapter.getFilter().filter(activity.searchEdit.getText().toString());
    	}
		// Runs for every action value, after the in-memory update.
		this.activity.reloadPassengersInBackground();
		
		// A passenger with a generated key id has a local row that is removed first, so the server
		// copy takes its place.
		if(PassengerUtils.hasGeneratedKeyId(this.passenger))
			this.activity.passengerStore.delete(this.passenger);
		//保存到数据库
		this.activity.passengerStore.insert(response.frequentTravellerList.get(0));
		
		// The success toast shows before lastModifyTime is saved.
		ToastUtils.showToast(this.activity.context, "新增常旅客成功");
		//更新最后修改时间
		if(response!=null&&!StringUtils.isEmpty(response.lastModifyTime))
			AppConfig.setLastModiTime(this.activity.context, response.lastModifyTime);
	}
}
