/*
 * Builds the client disconnect report: one JSON object holding the offline reason, time, app
 * version, user name, device and login phone numbers, and device model, wrapped as
 * {"deviceOffLineInfo":[data]}. Missing values are replaced with fixed placeholder text. On a
 * JSONException the error is reported through AnalyticsHelper and null is returned, so callers
 * must check for it.
 */
package com.talbenix.croptravel.uas;

import android.content.Context;

import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.AppUtils;
import com.talbenix.croptravel.util.DateUtil;
import com.talbenix.croptravel.util.DeviceInfoUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端掉线通知报告
 */
public class OfflineReportBuilder {

	/**
	 * 客户端掉线通知报告
	 */
	public static JSONObject buildOfflineReport(Context context,String offlineInfo) {
		try {
			String uMobile = (AppConfig.getUserPhoneNum(context) != null) ? AppConfig.getUserPhoneNum(context) : "get nothing";
			String devMobile =(DeviceInfoUtil.getPhoneNumber() != null)? DeviceInfoUtil.getPhoneNumber() : "Get failure";
			String nickName = AppConfig.getUserName(context);

			JSONArray arrary = new JSONArray();
			JSONObject data = new JSONObject();
			// A null offlineInfo becomes a fixed placeholder, so offInfo is never null in the
			// report.
			data.put("offInfo",  (offlineInfo == null)? "未获取到掉线原因" : offlineInfo);
			data.put("offLineTime", DateUtil.getCurrentTime());
			data.put("versionName", AppUtils.getVersionName());
			data.put("userName", (nickName == null)? "": nickName);
			data.put("localPhoneNo", devMobile);
			data.put("loginUserPhoneNo", uMobile);
			data.put("deviceId", DeviceInfoUtil.getDeviceModel());
			arrary.put(data);
			JSONObject out = new JSONObject();
			out.put("deviceOffLineInfo", arrary);
			AppLog.logInfoTagged("HY","deviceOffLineInfo" + out.toString());
			return out;
		} catch (JSONException e) {
			e.printStackTrace();
			AnalyticsHelper.reportException(context, e);
		}
		return null;
	}

}
