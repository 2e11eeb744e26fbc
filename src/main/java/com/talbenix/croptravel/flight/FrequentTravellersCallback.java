/*
 * Handles one page of the frequent-traveller download for the passenger list. Each response is
 * stored locally, the saved page counter moves forward, and the total count is recorded once.
 * While the server sets isAvailable to 1, it reports progress and calls loadPassengers for the
 * next page, so the pages arrive through repeated calls. Any other flag ends the download: it
 * reports the final progress, resets the page to 1, sets the data state to 0 and starts a
 * PassengerReloadThread. onResult shows the network-failure layout and closes the loading dialog.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.model.response.FrequentTravellers;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.database.PassengerDaoImpl;

/**
 * 请求旅客
 */
class FrequentTravellersCallback implements RequestCallback {

	final PassengerListActivity activity;

	FrequentTravellersCallback(PassengerListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void attachDialog(Dialog dialog) {
	}

	@Override
	public void onResult(ResponseStatus responseHeader) {
		this.activity.networkFailedLayout.setVisibility(View.VISIBLE);
		if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
			this.activity.loadingDialog.dismiss();
		}

	}

	@Override
	public void onError(String serverJson) {

		FrequentTravellers response = JSON.parseObject(serverJson, FrequentTravellers.class);
	
		AppLog.logWarn("LOGTIME", "常旅客数据结束解析时间： " + System.currentTimeMillis());

		AppLog.logInfoTagged("TAG", "isAvaliable==" + "requestDataFromNet==" + response.isAvailable);
		AppLog.logInfoTagged("TAG", "page==" + "requestDataFromNet==" + AppConfig.getCurrentPage(this.activity.context));
		AppLog.logInfoTagged("TAG", "size==" + "requestDataFromNet==" + response.frequentTravellerList.size());
		
		//数据保存到本地数据库中
		if (this.activity.passengerStore == null)
			this.activity.passengerStore = new PassengerDaoImpl(this.activity.context);
		this.activity.passengerStore.insertAll(response.frequentTravellerList);

		//更新当前拉取到的数据页位置
		AppConfig.setCurrentPage(this.activity.context,AppConfig.getCurrentPage(this.activity.context) + 1);
		
		//更新常旅客总条数
		if(AppConfig.isPassengerTotalFirst(this.activity.context)){
			AppConfig.setPassengerTotalCount(this.activity.context,response.totalCount);
			AppConfig.setPassengerTotalFirst(this.activity.context,false);
		}

		//判断本地数据库数据是否是完整的数据
		if(response.isAvailable == 1) {
			//继续拉取
			if(this.activity.loadingProgress!=null)this.activity.loadingProgress.onProgress((AppConfig.getCurrentPage(this.activity.context) - 1) * 10);
			this.activity.loadPassengers();
		} else {
			//更新进度条缓存
			if(AppConfig.getCurrentPage(this.activity.context) > 1 && this.activity.loadingProgress != null) {
				// The counter is already one past the last page, so subtracting 2 counts the full
				// pages before it: if page 3 held 4 travellers, the counter is 4 and progress is
				// (4 - 2) * 10 + 4 = 24.
				int current = response.frequentTravellerList.size();
				int itFrom = AppConfig.getCurrentPage(this.activity.context)-2;
				int progress = itFrom * 10 + current;
				this.activity.loadingProgress.onProgress(progress);
			}
			//数据库数据完整拉取完毕了
			AppConfig.setCurrentPage(this.activity.context, 1);
			//更新数据可用状态
			AppConfig.setIsAvailableData(this.activity.context, 0);

			//更新界面
			PassengerReloadThread passengerLoader = new PassengerReloadThread(this.activity);
			passengerLoader.start();
			// The list is marked as loaded right after the reload thread starts, without waiting
			// for it to finish.
			this.activity.setDataLoaded(true);
		}
	}
}
