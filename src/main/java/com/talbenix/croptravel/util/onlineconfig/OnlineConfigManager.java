/*
 * Reads and refreshes remote configuration. getConfigParam looks up a key in the JSON list of
 * key/value models kept by OnlineConfigStore. fetchOnlineConfig asks the server for updates,
 * sending the stored ConfigDataTime and passing the reply to OnlineConfigCallback.
 */
package com.talbenix.croptravel.util.onlineconfig;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.model.response.OnlineConfigModel;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.StringUtils;

import java.util.List;

public class OnlineConfigManager {

	public static String getConfigParam(Context context, String paramString, String value){
		// An empty or unknown key, or an empty stored list, returns this empty string rather than
		// the caller's value.
		String Value = "";
		try {
			if(!StringUtils.isEmpty(paramString)){
				String sListModels = OnlineConfigStore.getConfigModels(context);
				AppLog.logInfoTagged("OnlineConfig", "getConfigParams paramString="+paramString+",sListModels="+sListModels);
				if(!StringUtils.isEmpty(sListModels)){
					List<OnlineConfigModel> configModels = JSON.parseArray(sListModels, OnlineConfigModel.class);
					if(configModels != null && configModels.size() > 0){
						for (OnlineConfigModel onlineConfigModel : configModels) {
							// The first model whose key matches wins, and any later duplicates are
							// ignored.
							if(paramString.equals(onlineConfigModel.key)){
								Value = onlineConfigModel.value;
								break;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// 出错时返回调用方传入的值
			Value = value;
		}
		
		AppLog.logInfoTagged("OnlineConfig", "getConfigParams Value="+Value);
		return Value;
	}
	
	public static void fetchOnlineConfig(Context mContext) {
        try {
            // Building or sending the request is wrapped so that a failure is printed and reported
            // to analytics instead of being thrown to the caller.
            JSONObject parameters = new JSONObject();
            parameters.put("ConfigDataTime", OnlineConfigStore.getConfigDataTime(mContext));
		    NetRequestManager.sendRequest(mContext, parameters.toString(), "OnlineConfig", new OnlineConfigCallback(mContext));
        } catch (Exception ex) {
            ex.printStackTrace();
            AnalyticsHelper.reportException(mContext, ex);
        }
	}
}
