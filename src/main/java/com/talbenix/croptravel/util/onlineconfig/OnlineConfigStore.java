/*
 * Keeps the online config key/value list in two places: the online_config_file preferences and a
 * JSON file on external storage. Reads use preferences first and fall back to the file.
 * updateOnlineConfigData merges a server delta into the stored list, then writes the full result
 * to both places. getConfigModels and getConfigDataTime read it back, for lookups and for the next
 * request.
 */
package com.talbenix.croptravel.util.onlineconfig;

import android.content.Context;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.model.response.OnlineConfigModel;
import com.talbenix.croptravel.model.response.OnlineConfigResult;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.PreferenceHelper;
import com.talbenix.croptravel.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OnlineConfigStore {
	
	/**
	 * 获取数据存储数据的最新时间
	 */
	public static String getConfigDataTime(Context context){
		// Looks in preferences first, then in the SD file's NewConfigDataTime. Returns "0" when
		// neither has a value. This value is sent with each config request.
		String configDataTime = "0";
		try {
			// Every method here that uses preferences builds its own PreferenceHelper on the same
			// file name, online_config_file.
			PreferenceHelper sharedPW_onlineConfig = new PreferenceHelper(context,"online_config_file");
			configDataTime = sharedPW_onlineConfig.getString("ConfigDataTime", "0");
			AppLog.logInfoTagged("OnlineConfig", "getConfigDataTime sharedfress configDataTime="+configDataTime);
			// An empty value or "0" in preferences counts as absent, so the SD copy is read
			// instead.
			if(StringUtils.isEmpty(configDataTime) || "0".equals(configDataTime)){
				configDataTime = getSdCardConfigValue("NewConfigDataTime", "0");
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppLog.logInfoTagged("OnlineConfig", "getConfigDataTime rst configDataTime="+configDataTime);
		return configDataTime;
	}
	
	/**
	 * 从sdcard上面获取数据
	 */
	private static String getSdCardConfigValue(String key,String defaultValue){
		// Returns defaultValue when key is empty, storage is not mounted, the file is missing or
		// empty, the stored value is empty, or anything throws.
		String sdConfigTime = defaultValue;
		if(!StringUtils.isEmpty(key)){
			try {
				if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
					// Same path that saveConfigToSdCard writes, so this reads its last saved copy.
					String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "sampleco/croptravel/";
					path = path + "online_config_file" +  ".cfg";
					
					AppLog.logInfoTagged("OnlineConfig", "  getSDCardConfigData sdcardPath="+path);
					File file = new File(path); 
					if(file != null && file.exists()){
						String sdConfigString =  StringUtils.readStream(new FileInputStream(file));
						AppLog.logInfoTagged("OnlineConfig", "getSDCardConfigData sdConfigString="+sdConfigString);
						if(!StringUtils.isEmpty(sdConfigString)){
							JSONObject sdConfigJSON = new JSONObject(sdConfigString);
							// getString throws when the key is absent, and the catch below turns
							// that into defaultValue.
							if(!StringUtils.isEmpty(sdConfigJSON.getString(key))){
								sdConfigTime = sdConfigJSON.getString(key);
							}
						}
					} 
				} 
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return sdConfigTime;
		
	}
	
	/**
	 * 增量合并在线配置，并保存到本地和sdcard
	 */
	public static void updateOnlineConfigData(Context context,OnlineConfigResult result){
		// Null results and empty lists are ignored. The merge runs before any write, so
		// preferences and the SD file hold the full merged list, not just the delta.
		if(result != null && result.listConfigs != null && result.listConfigs.size() > 0){
			try {
				// A null merge result means the merge failed, and then neither place is written.
				OnlineConfigResult configResult = mergeIncrementalConfig(context,result); 
				AppLog.logInfoTagged("OnlineConfig", "updateOnlineConfigData configResult="+JSON.toJSONString(configResult));
				if(configResult != null){
					// 保存到本地shareFace
					try {
						PreferenceHelper sharedPW_onlineConfig = new PreferenceHelper(context,"online_config_file");
						sharedPW_onlineConfig.putString("Configs",JSON.toJSONString(configResult.listConfigs));
						// Configs and ConfigDataTime are written together. getConfigDataTime reads
						// the latter for the next request.
						sharedPW_onlineConfig.putString("ConfigDataTime",configResult.newConfigDataTime);
					} catch (Exception e) {
						e.printStackTrace();
						AnalyticsHelper.reportException(context, e);
					}
					// 保存在sdcard上面
					saveConfigToSdCard(configResult);
				}
			} catch (Exception e) {
				e.printStackTrace();
				AnalyticsHelper.reportException(context, e);
			}
			
		}
	}
	
	/**
	 * 保存数据到SDcard上面
	 */
	private static void saveConfigToSdCard(OnlineConfigResult configResult){
		// Replaces the whole file: any old file is deleted and parent folders are created. Only
		// runs when external storage is mounted. Failures are printed and ignored.
		try {
			String path = null;
			// 当前sdcard是加载的
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "sampleco/croptravel/";
				path = path + "online_config_file" + ".cfg";
				AppLog.logInfoTagged("OnlineConfig", "  getConfigDataTime sdcardPath="+path);
				File file = new File(path); 
				if(file != null && file.exists()){
					file.delete();
				} 
				// mkdirs creates the folder on the first save. The file is then rewritten from
				// scratch with the merged result.
				file.getParentFile().mkdirs();
				file.createNewFile();
				String content = JSON.toJSONString(configResult);
				FileWriter fw = new FileWriter(file); 
				fw.write(content); 
				fw.close();
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 增量更新配置，没有旧配置时直接返回新配置
	 */
	private static OnlineConfigResult mergeIncrementalConfig(Context context,OnlineConfigResult newValue){
		OnlineConfigResult rConfigResult = new OnlineConfigResult();
		// The result always takes the server's newConfigDataTime, even when old entries are kept.
		rConfigResult.newConfigDataTime = newValue.newConfigDataTime;
		try {
			PreferenceHelper sharedPW_onlineConfig = new PreferenceHelper(context,"online_config_file");
			String oldValueString = sharedPW_onlineConfig.getString("Configs","");
			if(StringUtils.isEmpty(oldValueString)){
				// Falls back to the SD copy's Configs, the same order getConfigModels uses.
				oldValueString = getSdCardConfigValue("Configs", "");
				if(StringUtils.isEmpty(oldValueString)){
					// With nothing stored, the server list is returned as it is, so the first
					// fetch is saved without merging.
					return newValue;
				}
			} 
			AppLog.logInfoTagged("OnlineConfig", "getIncrementalConfigData oldValueString="+oldValueString);
			AppLog.logInfoTagged("OnlineConfig", "getIncrementalConfigData newValueString="+JSON.toJSONString(newValue));
			
			// The stored text is the JSON array written under Configs.
			ArrayList<OnlineConfigModel> lOldConfigModels = (ArrayList<OnlineConfigModel>) JSON.parseArray(oldValueString, OnlineConfigModel.class);
			List<OnlineConfigModel> lNewConfigModels = newValue.listConfigs;
			
			// 遍历新旧配置数据
			ArrayList<OnlineConfigModel> lRstConfigModels = new ArrayList<OnlineConfigModel>();

			// 第一个for循环可以更新修改的数据
			for(OnlineConfigModel configModel: lOldConfigModels){
				// Example: old [a=1, b=2] and new [b=3, c=4]. This loop keeps a=1 and updates b in
				// place to give b=3, in the old order. The second loop appends c=4, so the result
				// is [a=1, b=3, c=4].
				boolean bNew = false;
				for(OnlineConfigModel newConfigModel: lNewConfigModels){
					if(configModel.key.equals(newConfigModel.key)){
						bNew = true;
						configModel.value = newConfigModel.value;
						// A key listed twice in the new list adds this same old model twice, and
						// it ends up holding the later value.
						lRstConfigModels.add(configModel);
					}
				}
				if(!bNew){
					lRstConfigModels.add(configModel);
				}
			}
			
			// 第二个for循环可以获取新增的字段
			for(OnlineConfigModel newConfigModel: lNewConfigModels){
				// New keys already in the old list were handled above. Only unseen keys are
				// appended, after all old entries.
				boolean bRemove = false;
				for(OnlineConfigModel configModel: lOldConfigModels){
					if(configModel.key.equals(newConfigModel.key)){
						bRemove = true;
					}
				}
				if(!bRemove){
					lRstConfigModels.add(newConfigModel);
				}
			}
			 
			  
			rConfigResult.listConfigs = lRstConfigModels;
			AppLog.logInfoTagged("OnlineConfig", "getIncrementalConfigData rstValueString="+JSON.toJSONString(rConfigResult.listConfigs));
		} catch (Exception e) {
			e.printStackTrace();
			// Any merge error, such as a stored model with a null key, returns null, so both
			// writes are skipped.
			return null;
		}
		
		return rConfigResult ;
	}
	
	/**
	 * 获取所有的配置model
	 */
	public static String getConfigModels(Context context){
		// Returns the stored list as JSON text, or "" when neither place has one.
		String configData = "";
		try {
			PreferenceHelper sharedPW_onlineConfig = new PreferenceHelper(context,"online_config_file");
			configData = sharedPW_onlineConfig.getString("Configs","");
			AppLog.logInfoTagged("OnlineConfig", "getConfigModels sharedfress configData="+configData);
			if(StringUtils.isEmpty(configData)){
				configData = getSdCardConfigValue("Configs", "");
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return configData;
	}
}
