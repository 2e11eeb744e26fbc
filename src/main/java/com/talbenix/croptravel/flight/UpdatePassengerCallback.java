/*
 * Callback for a remote edit of a frequent traveller. onResult cancels requests and shows a
 * failure toast. onError takes the first traveller in the server's response and puts it in place
 * of every allPassengers entry whose keyId matches the edited passenger. For action 2 it also
 * replaces the search row at pendingIndex. It then writes the returned traveller to the local
 * store, and saves the last-modify time when the response has one.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.model.response.FrequentTravellers;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.PassengerUtils;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

/**
 * 修改常旅客回调
 */
class UpdatePassengerCallback implements RequestCallback {

	final PassengerListActivity activity;
	/**
	 * Selects the branch in onError: 1 changes only allPassengers, 2 also changes the search
	 * adapter, and any other value skips both lists but still writes to the store.
	 */
	private final int action;
	private final Passenger passenger;

	UpdatePassengerCallback(PassengerListActivity activity, final int action, final Passenger passenger){
		this.activity = activity;
		this.action = action;
		this.passenger = passenger;
	}
	
	@Override
	public void attachDialog(Dialog dialog) {
		NetRequestManager.showLoadingDialog(R.string.update_travellering);		
	}

	@Override
	public void onResult(ResponseStatus responseHeader) {
		NetRequestManager.cancelRequests();
		ToastUtils.showToast(activity.context, "修改常旅客失败，请重试");
	}

	@Override
	public void onError(String serverJson) {
		FrequentTravellers response = JSON.parseObject(serverJson, FrequentTravellers.class);
		
		if(this.action==1){
			//是否需要将数据集中的匹配的数据用返回的数据替换掉
			try{
				// keyId is compared case-insensitively against every entry. Each match is removed
				// and replaced at the same index, so the list size and the loop bound stay the
				// same.
				int SIZE = this.activity.allPassengers.size();
				for(int i=0; i<SIZE;i++){
					if(this.activity.allPassengers.get(i).keyId.equalsIgnoreCase(this.passenger.keyId)){
						this.activity.allPassengers.remove(i);
						this.activity.allPassengers.add(i,response.frequentTravellerList.get(0));
					}
				}
				this.activity.reloadPassengersInBackground();
				ToastUtils.showToast(activity.context, "修改常旅客成功");
			}catch(Exception e){
				AnalyticsHelper.reportErrorMessage(activity.context,"常旅客列表修改时报错异常"+e.getMessage());	
			}
		} 
		else if (this.action == 2) {
			// The search row at pendingIndex is replaced in place with the returned traveller.
			this.activity.searchAdapter.getPassengers().remove(this.activity.pendingIndex);
	    	this.activity.searchAdapter.getPassengers().add(this.activity.pendingIndex, response.frequentTravellerList.get(0));
	    	this.activity.searchAdapter.notifyDataSetChanged();
	    	NetRequestManager.cancelRequests();
	    	ToastUtils.showToast(this.activity.context, "修改常旅客成功");
	    	try{
				int SIZE = this.activity.allPassengers.size();
				for(int i=0; i<SIZE;i++){
					if(this.activity.allPassengers.get(i).keyId.equalsIgnoreCase(this.passenger.keyId)){
						this.activity.allPassengers.remove(i);
						this.activity.allPassengers.add(i,response.frequentTravellerList.get(0));
						// Unlike action 1, a reload is requested once for each match, from inside
						// the loop.
						this.activity.reloadPassengersInBackground();
					}
				}
			}catch(Exception e){
				AnalyticsHelper.reportErrorMessage(activity.context,"常旅客搜索修改时报异常"+e.getMessage());	
			}
		}
		
		// Both paths store the first returned traveller. When hasGeneratedKeyId is true, the old
		// row is deleted and the new one inserted; otherwise the existing row is updated.
		if(PassengerUtils.hasGeneratedKeyId(this.passenger)){
			this.activity.passengerStore.delete(this.passenger);
			this.activity.passengerStore.insert(response.frequentTravellerList.get(0));
		}else{
			this.activity.passengerStore.update(response.frequentTravellerList.get(0));
			
		}
		
		//更新最后修改时间
		if(response!=null&&!StringUtils.isEmpty(response.lastModifyTime))
			AppConfig.setLastModiTime(this.activity.context, response.lastModifyTime);
	}
}
