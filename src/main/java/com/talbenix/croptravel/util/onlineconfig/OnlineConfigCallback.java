/*
 * Receives the reply to an OnlineConfig request and stores it. Parsing and storing happen in
 * onError, which gets the raw JSON string; attachDialog and onResult do nothing. Only a reply with
 * a non-empty listConfigs reaches OnlineConfigStore.updateOnlineConfigData, which merges it into
 * the stored list. An empty or null reply leaves the stored config unchanged.
 */
package com.talbenix.croptravel.util.onlineconfig;

import android.app.Dialog;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.model.response.OnlineConfigResult;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.StringUtils;

/**
 * Handles the reply to fetchOnlineConfig. Keeps the Context for the store and analytics calls.
 */
class OnlineConfigCallback implements RequestCallback {

    private final Context context;

    OnlineConfigCallback(Context context) {
        this.context = context;
    }

    @Override
    public void attachDialog(Dialog dialog) {

    }

    @Override
    public void onResult(ResponseStatus status) {

    }

	@Override
	public void onError(String json) {
		AppLog.logInfoTagged("OnlineConfig", "updateOnlineConfig onSuccess start");
		try {
			if (!StringUtils.isEmpty(json)) {
				OnlineConfigResult configResult = JSON.parseObject(json, OnlineConfigResult.class);
				if(configResult != null && configResult.listConfigs != null
						&& configResult.listConfigs.size() > 0){
					AppLog.logInfoTagged("OnlineConfig", "updateOnlineConfig onSuccess rConfigResult.newConfigDataTime="+configResult.newConfigDataTime);
					OnlineConfigStore.updateOnlineConfigData(context,configResult);
				}
			}
		} catch (Exception e) {
			AppLog.logInfoTagged("OnlineConfig", "updateOnlineConfig onSuccess error");
			e.printStackTrace();
			// Parse and store failures are logged and reported to analytics instead of reaching
			// the network layer.
			AnalyticsHelper.reportException(context, e);
		}
		AppLog.logInfoTagged("OnlineConfig", "updateOnlineConfig onSuccess end");
	}
}
