/*
 * Persists account, push, notification, order, passenger and train-search settings in key-value
 * preference stores, and loads the environment configuration at startup. Most accessors read or
 * write the shared "user_info" store held in userInfoPrefs and ignore their Context argument. The
 * token copy, the logout flag and the train-search and railway passenger data live in separate
 * "token", "railway_info" and "insurance_info" stores, opened from the given Context on each call.
 * Several values are scoped to an account by prefixing their keys with the stored userName, so
 * they follow whichever userName is saved at call time. Lists and parameter objects are stored as
 * fastjson strings and rebuilt on read.
 */
package com.talbenix.croptravel.util;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.model.ConfigInfo;
import com.talbenix.croptravel.model.Contacts;
import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.model.param.BaseContactsParam;
import com.talbenix.croptravel.model.param.OrderBaseInfoParam;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.uas.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {
	
	
	public static String uuidKey = "uuid";//唯一身份id的key名称
	public static String urlKey = "URL";
	
	
	/**
	 * Keys for the train-search date and stations, used only in the "railway_info" store. They are
	 * public and non-final, so reassigning one changes where those values are read and written.
	 */
	public static String searchTrainTimeKey = "SEARCH_TRAIN_TIME";//火车搜索已选取日期记录key;
	public static String startStationKey = "START_STATION";
	public static String endStationKey = "END_STATIOON";
	
	/**
	 * Built once during class initialization from the application singleton, so
	 * Na517CropTravelApp.getInstance() must return a usable instance before AppConfig is first
	 * referenced. The static synchronized accessors that use it all lock on AppConfig.class.
	 */
	private static PreferenceHelper userInfoPrefs = new PreferenceHelper(Na517CropTravelApp.getInstance(), "user_info");

	
	/**
	 * 获取推送客户端ID
	 * 
	 * @param context
	 *            上下文对象
	 * @return
	 */
	public synchronized static String getPushClientId(Context context) {
		// Returns null until setPushClientId has stored a value; the push token getter behaves the
		// same way.
		return userInfoPrefs.getString("PushClientID", null);
	}

	/**
	 * 设置推送客户端ID
	 * 
	 * @param context
	 *            上下文对象
	 * @param clientId
	 *            推送客户端id
	 */
	public synchronized static void setPushClientId(Context context,
			String clientId) {
		userInfoPrefs.putString("PushClientID", clientId);
	}

	/**
	 * 获取推送返回鉴权字符串
	 * 
	 * @param context
	 *            上下文对象
	 * @return
	 */
	public synchronized static String getPushToken(Context context) {
		return userInfoPrefs.getString("PushToken", null);
	}

	/**
	 * 设置推送返回鉴权字符串
	 * 
	 * @param context
	 *            上下文对象
	 * @param token
	 *            推送返回鉴权字符串
	 */
	public synchronized static void setPushToken(Context context, String token) {
		userInfoPrefs.putString("PushToken", token);
	}

	/**
	 * 设置UserName
	 * 
	 * @param context
	 *            上下文对象
	 * @param value
	 *            value
	 */
	public synchronized static void setPushClientUserName(Context context,
			String value) {
		userInfoPrefs.putString("PushClientUserName", value);
	}

	/**
	 * 获取UserName
	 * 
	 * @param context
	 *            上下文对象
	 * @return
	 */
	public synchronized static String getPushClientUserName(Context context) {
		// Unlike the client ID and token, the push user name falls back to an empty string, not
		// null.
		return userInfoPrefs.getString("PushClientUserName", "");
	}

	/**
	 * 设置是否接收推送
	 * 
	 * @param context
	 */
	public synchronized static void setReceiveNotify(Context context,
			boolean value) {
		// The setter and isReceiveNotify must keep the same key spelling, IsReceiceNotify, or
		// saved choices are not found.
		userInfoPrefs.putBoolean("IsReceiceNotify", value);
	}

	/**
	 * 是否接收推送，默认接收
	 * 
	 * @param context
	 * @return
	 */
	public synchronized static boolean isReceiveNotify(Context context) {
		// Defaults to true, so notifications stay on until setReceiveNotify(false) has been saved.
		return userInfoPrefs.getBoolean("IsReceiceNotify",
				true);
	};

	/**
	 * 获取接收推送时间段的开始时间
	 * 
	 * @param context
	 * @return
	 */
	public synchronized static String getNotifyTimeStart(Context context) {
		// The window's start and end are stored as plain strings and not parsed here; the defaults
		// apply only while nothing has been saved.
		return userInfoPrefs.getString("NotifyTimeStart",
				"08:00");
	}

	/**
	 * 设置接收推送时间段的开始时间
	 * 
	 * @param context
	 */
	public synchronized static void setNotifyTimeStart(Context context,
			String value) {
		userInfoPrefs.putString("NotifyTimeStart", value);
	}

	/**
	 * 获取接收推送时间段的结束时间
	 * 
	 * @param context
	 * @return
	 */
	public synchronized static String getNotifyTimeEnd(Context context) {
		return userInfoPrefs.getString("NotifyTimeEnd",
				"23:00");
	}

	/**
	 * 设置接收推送时间段的结束时间
	 * 
	 * @param context
	 */
	public synchronized static void setNotifyTimeEnd(Context context,
			String value) {
		userInfoPrefs.putString("NotifyTimeEnd", value);
	}

	/**
	 * 获取接收推送所订阅的订单状态
	 * 
	 * @param context
	 * @return
	 */
	public synchronized static int getNotifyOrderType(Context context) {
		return userInfoPrefs.getInt("NotifyOrderType", 3);
	}

	/**
	 * 设置接收推送所订阅的订单状态
	 * 
	 * @param context
	 */
	public synchronized static void setNotifyOrderType(Context context,
			int value) {
		userInfoPrefs.putInt("NotifyOrderType", value);
	}

	/**
	 * 获取消息提醒数量
	 * 
	 * @param context
	 * @return
	 */
	public synchronized static int getNotifyMsgSum(Context context) {
		// The message count reads 0 until setNotifyMsgSum writes one.
		return userInfoPrefs.getInt("NotifyMsgSum", 0);
	}

	/**
	 * 设置消息提醒数量
	 * 
	 * @param context
	 */
	public synchronized static void setNotifyMsgSum(Context context, int value) {
		userInfoPrefs.putInt("NotifyMsgSum", value);
	}

	/**
	 * 获取用户本地最大订单更新时间
	 * 
	 * @param context
	 * @return
	 */
	public synchronized static String getLastModiTime(Context context) {
		// The key is the stored userName plus "_LastModiTime", so each account keeps its own
		// value, with a fixed default string while unset. The same prefixing applies to the
		// current page, the available-data flag, passenger counts, the refresh flag, the update
		// timestamp and the entry type.
		return userInfoPrefs.getString(getUserName(context)
				+ "_LastModiTime", "1900-01-01 00:00:00");
	}

	/**
	 * 设置用户本地最大订单更新时间
	 * 
	 * @param context
	 */
	public synchronized static void setLastModiTime(Context context, String date) {
		AppLog.logInfoTagged("TAG", "date: " + date);
		// Uses the userName stored at call time, so writing before setUserName files the time
		// under whatever account was stored before.
		userInfoPrefs.putString(getUserName(context)
				+ "_LastModiTime", date);
	}

	/**
	 * 获取用户本地最大页码
	 * 
	 * @param context
	 * @return
	 */
	public synchronized static int getCurrentPage(Context context) {
		// An account with no saved page starts at page 1.
		return userInfoPrefs.getInt(getUserName(context)
				+ "_CurrentPage", 1);
	}

	/**
	 * 设置用户本地最大页码
	 * 
	 * @param context
	 */
	public synchronized static void setCurrentPage(Context context, int value) {
		userInfoPrefs.putInt(getUserName(context)
				+ "_CurrentPage", value);
	}

	/**
	 * 取出本地储存的token
	 * 
	 * @param context
	 * @return
	 */
	public synchronized static String getToken(Context context) {
		// Reads from a separate "token" store, opened with a new helper on each call, so this copy
		// is independent of the token in "user_info".
		return new PreferenceHelper(context, "token")
				.getString("token", "");
	}

	/**
	 * 取出本地储存的token
	 * 
	 * @param context
	 * @return
	 */
	public synchronized static String getTokenWithDefault(Context context) {
		// Looks up "user_info" first and passes getToken's result as the default, so getToken is
		// read on every call.
		return userInfoPrefs.getString("token", getToken(context));
	}

	/**
	 * 存储token
	 * 
	 * @param context
	 */
	public synchronized static void saveTokenStore(Context context, String token) {
		// Writes only the "token" store copy; saveToken calls this after updating "user_info".
		new PreferenceHelper(context, "token")
				.putString("token", token);
	}

	/**
	 * 清除用户信息中的token
	 * 
	 * @param context
	 */
	public synchronized static void clearToken(Context context) {
		// Removes only the "user_info" token. The copy written by saveTokenStore stays, and
		// getTokenWithDefault and checkTokenValid still receive it as their default.
		userInfoPrefs.remove("token");
	}

	/**
	 * 判断token是否存在且已鉴权
	 * 
	 * @param context
	 * @return
	 */
	public synchronized static boolean checkTokenValid(Context context) {
		// Same lookup as getTokenWithDefault: the "user_info" token, with the "token" store copy
		// as default.
		String token = userInfoPrefs.getString("token",
				getToken(context));
		// The flag defaults to true, so a token stored through saveTokenStore alone counts as
		// valid here.
		boolean isValid = userInfoPrefs.getBoolean(
				"token_validation", true);
		// An empty token or a saved false flag gives false and also switches
		// NetRequestManager.onlineMode to true; a valid token leaves onlineMode unchanged.
		// Example: saveToken(ctx, t, false) makes this return false even though t is present.
		if (StringUtils.isEmpty(token) || !isValid) {
			NetRequestManager.onlineMode = true;
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 存储token和鉴权状态
	 * 
	 * @param context
	 */
	public synchronized static void saveToken(Context context, String token,
			boolean isValid) {
		// Writes the token into both stores before the flag, so getToken and getTokenWithDefault
		// then return the same value.
		userInfoPrefs.putString("token", token);
		saveTokenStore(context, token);
		userInfoPrefs.putBoolean("token_validation", isValid);
	}

	/**
	 * 设置用户手机号
	 * 
	 * @param context
	 */
	public synchronized static void setUserPhoneNum(Context context,
			String phoneNum) {
		userInfoPrefs.putString("userPhoneNum", phoneNum);
	}

	/**
	 * 获取用户手机号
	 * 
	 * @param context
	 * @return
	 */
	public synchronized static String getUserPhoneNum(Context context) {
		// Returns null when no number has been saved. getLoginName, setLoginName, setUserMobile
		// and hasLocalUser all go through this same "userPhoneNum" key.
		return userInfoPrefs.getString("userPhoneNum", null);
	}

	/**
	 * 设置用户email
	 * 
	 * @param context
	 */
	public synchronized static void setUserEmail(Context context, String email) {
		userInfoPrefs.putString("userEmail", email);
	}

	/**
	 * 获取用户email
	 * 
	 * @param context
	 * @return
	 */
	public synchronized static String getUserEmail(Context context) {
		return userInfoPrefs.getString("userEmail", null);
	}

	/**
	 * 设置提示
	 * 
	 * @param context
	 */
	public synchronized static void setUserNameTips(Context context, String str) {
		userInfoPrefs.putString("UserNameTips", str);
	}

	/**
	 * 清除用户email
	 * 
	 * @param context
	 */
	public synchronized static void clearUserEmail(Context context) {
		// Removes only the email; the other account fields stay.
		userInfoPrefs.remove("userEmail");
	}

	/**
	 * 获取账户的serviceNum
	 * 
	 * @param context
	 * @return String
	 */
	public synchronized static String getServiceNum(Context context) {
		String str = userInfoPrefs.getString("serviceNum", "");
		return str;
	}

	/**
	 * 设置账户的serviceNum
	 * 
	 * @param context
	 * @param serviceNum
	 */
	public synchronized static void setServiceNum(Context context,
			String serviceNum) {
		userInfoPrefs.putString("serviceNum", serviceNum);
	}

	/**
	 * 获取用户中文名
	 * 
	 * @param context
	 * @return String
	 */
	public synchronized static String getUserChnName(Context context) {
		return userInfoPrefs.getString("userchnname", "");
	}

	/**
	 * 设置用户实名
	 * 
	 * @param context
	 * @param name
	 */
	public synchronized static void setUserChnName(Context context, String name) {
		userInfoPrefs.putString("userchnname", name);
	}

	public synchronized static String getUserCompany(Context context) {
		return userInfoPrefs.getString("usercompany", "");
	}

	public synchronized static void setUserCompany(Context context,
			String company) {
		userInfoPrefs.putString("usercompany", company);
	}

	/**
	 * 获取用户ID
	 * 
	 * @param context
	 * @return
	 */
	public synchronized static String getUserName(Context context) {
		// The stored userName is the prefix of every per-user key in this class.
		return userInfoPrefs.getString("userName", "");
	}

	/**
	 * 设置User名字
	 * 
	 * @param context
	 * @param userName
	 */
	public synchronized static void setUserName(Context context, String userName) {
		// Changing the name points the per-user accessors at a different set of keys; values saved
		// under the old prefix stay stored.
		userInfoPrefs.putString("userName", userName);
	}

	/**
	 * 设置用户登录状态
	 * 
	 * @param context
	 * @param value
	 *            true表示登录，否则不登录
	 */
	public synchronized static void setUserIsLogin(Context context,
			boolean value) {
		// isLoggedIn, isLogin and setLoggedIn all read or write this same "userIsLogin" key.
		userInfoPrefs.putBoolean("userIsLogin", value);
	}

	/**
	 * 用户是否已登录
	 * 
	 * @param context
	 * @return
	 */
	public synchronized static boolean isUserLogin(Context context) {
		return userInfoPrefs.getBoolean("userIsLogin", false);
	}

	/**
	 * 获取首次打开标识，默认为7
	 * 
	 * @param context
	 */
	public static int getFirstOpen(Context context) {

		// Reads the separate "insurance_info" store with a default of 7. This class has no setter
		// for it, and unlike most accessors it is not synchronized.
		return new PreferenceHelper(context,
				"insurance_info").getInt(
				"FirstOpen", 7);

	}

	/**
	 * 用户的年份
	 * 
	 * @param context
	 * @param year
	 */
	public synchronized static void setYear(Context context, int year) {
		// Year, Month, Day and their "2" variants are six independent int keys; this class only
		// writes them.
		userInfoPrefs.putInt("Year", year);
	}

	public synchronized static void setYear2(Context context, int year2) {
		userInfoPrefs.putInt("Year2", year2);
	}

	/**
	 * 用户的月份
	 * 
	 * @param context
	 * @param month
	 */
	public synchronized static void setMonth(Context context, int month) {
		userInfoPrefs.putInt("Month", month);
	}

	public synchronized static void setMonth2(Context context, int month2) {
		userInfoPrefs.putInt("Month2", month2);
	}

	/**
	 * 用户的日期
	 * 
	 * @param context
	 * @param day
	 */
	public synchronized static void setDay(Context context, int day) {
		userInfoPrefs.putInt("Day", day);
	}

	public synchronized static void setDay2(Context context, int day2) {
		userInfoPrefs.putInt("Day2", day2);
	}

	/*
	 * 判断用户是否已退出登录
	 */
	public static boolean isUserLoggedOut(Context context) {
		// The logout flag lives in "railway_info", not "user_info", so it changes independently of
		// userIsLogin.
		boolean flag = new PreferenceHelper(context,
				"railway_info").getBoolean(
				"userLoginOut", false);
		return flag;
	}

	/*
	 * 设置用户未登录状态
	 */
	public synchronized static void setUserLoginOut(Context context,
			boolean isLoginOut) {
		new PreferenceHelper(context, "railway_info")
				.putBoolean("userLoginOut", isLoginOut);
	}

	/*
	 * 用户是否显示设置密码
	 */
	public synchronized static void setShowSettingPwd(Context context,
			boolean isShowSettingPwd) {
		userInfoPrefs.putBoolean("ShowSettingPwd",
				isShowSettingPwd);
	}

	/*
	 * 用户是否显示设置密码
	 */
	public synchronized static boolean isShowSettingPwd(Context context) {
		return userInfoPrefs.getBoolean("ShowSettingPwd", false);
	}

	/**
	 * 设置本地存储的实际有票日期
	 * 
	 * @param context
	 */
	public synchronized static void setIsAvailableData(Context context, int date) {
		// Per-user key. getIsAvailableData returns 1 while it is unset, and getPassengerSyncFlag
		// reads this same value.
		userInfoPrefs.putInt(
				getUserName(context) + "_IsAvailableData", date);
	}

	/**
	 * 获取本地存储的实际有票日期
	 * 
	 * @param context
	 * @return
	 */
	public synchronized static int getIsAvailableData(Context context) {
		return userInfoPrefs.getInt(
				getUserName(context) + "_IsAvailableData", 1);
	}

	/**
	 * 联系人总数
	 * 
	 * @param context
	 * @return int
	 */
	public synchronized static int getPassengerTotalCount(Context context) {
		// An account with nothing saved reads a total of 1.
		return userInfoPrefs.getInt(
				getUserName(context) + "_passengerTotalCount", 1);
	}

	/**
	 * 设置联系人总数
	 * 
	 * @param context
	 */
	public synchronized static void setPassengerTotalCount(Context context,
			int count) {
		userInfoPrefs.putInt(
				getUserName(context) + "_passengerTotalCount",
				count);
	}

	/**
	 * 是否第一次更新联系人
	 * 
	 * @param context
	 * @return boolean
	 */
	public synchronized static boolean isPassengerTotalFirst(Context context) {
		// Defaults to true, so each account counts as a first update until
		// setPassengerTotalFirst(false) is saved for it.
		return userInfoPrefs.getBoolean(
				getUserName(context) + "_passengerTotalFirst",
				true);
	}

	/**
	 * 设置是否第一次更新联系人
	 * 
	 * @param context
	 */
	public synchronized static void setPassengerTotalFirst(Context context,
			boolean value) {
		userInfoPrefs.putBoolean(
				getUserName(context) + "_passengerTotalFirst",
				value);
	}

	/**
	 * 获取本地手机唯一标示码
	 * 
	 * @param context
	 * @return
	 */
	public synchronized static String getUniqueDeviceId(Context context) {
		// Returns null while unset; this class only reads the key.
		return userInfoPrefs.getString("uniqueDeviceID", null);
	}

	/**
	 * 设置用户登录类别
	 * 
	 * @param context
	 * @param value
	 */
	public synchronized static void setUserLoginType(Context context, int value) {
		userInfoPrefs.putInt("userLoginType", value);
	}

	/**
	 * 设置NotifyTypeId通知开关
	 * 
	 * @param context
	 * @param value
	 */
	public synchronized static void setNotifyTypeId(Context context,
			boolean value) {
		userInfoPrefs.putBoolean("NotifyTypeId", value);
	}

	public synchronized static boolean isNotifyTypeId(Context context) {
		// Each of the four notify-type switches (Id, Ticket, Price, Reply) defaults to true.
		return userInfoPrefs.getBoolean("NotifyTypeId", true);
	}

	public synchronized static void setNotifyTypeTicket(Context context,
			boolean value) {
		userInfoPrefs.putBoolean("NotifyTypeTicket", value);
	}

	public synchronized static boolean isNotifyTypeTicket(Context context) {
		return userInfoPrefs.getBoolean("NotifyTypeTicket", true);
	}

	public synchronized static void setNotifyTypePrice(Context context,
			boolean value) {
		userInfoPrefs.putBoolean("NotifyTypePrice", value);
	}

	public synchronized static boolean isNotifyTypePrice(Context context) {
		return userInfoPrefs.getBoolean("NotifyTypePrice", true);
	}

	public synchronized static void setNotifyTypeReply(Context context,
			boolean value) {
		userInfoPrefs.putBoolean("NotifyTypeReply", value);
	}

	public synchronized static boolean isNotifyTypeReply(Context context) {
		return userInfoPrefs.getBoolean("NotifyTypeReply", true);
	}

	/**
	 * 联系人更新时间
	 */
	public synchronized static void setPassengerUpdateTimestamp(Context context) {
		// Stores the current wall-clock time in milliseconds under the per-user key.
		userInfoPrefs.putLong(getUserName(context) + "_"
				+ "passenger_update_timestamp",
				System.currentTimeMillis());
	}

	public synchronized static long getPassengerUpdateTimestamp(Context context) {
		// Returns 0 until setPassengerUpdateTimestamp has run for the current account.
		return userInfoPrefs.getLong(getUserName(context) + "_"
				+ "passenger_update_timestamp", 0);
	}

	public synchronized static boolean isPassengerRefresh(Context context) {
		// Per-user flag, false while unset; setPassengerRefreshing writes the same key through
		// setPassengerRefresh.
		return userInfoPrefs.getBoolean(
				getUserName(context) + "_"
						+ "passenger_refresh", false);
	}

	public synchronized static void setPassengerRefresh(Context context,
			boolean refresh) {
		userInfoPrefs.putBoolean(
				getUserName(context) + "_" + "passenger_refresh",
				refresh);
	}

	/**
	 * 设置使用过的支付方式
	 * 
	 * @param content
	 */
	public synchronized static void setPayTypeHistory(Context context,
			int content) {
		AppLog.logInfoTagged("debug", "setQuietUpdateFileInfo content=" + content);
		userInfoPrefs.putInt("PayTypeHistory", content);
	}

	/**
	 * 获取同步地址
	 * 
	 * @param context
	 * @return
	 */
	public synchronized static String getSyncAddr(Context context) {
		return userInfoPrefs.getString("sync_addr", "");
	}

	/**
	 * 设置同步地址
	 * 
	 * @param context
	 * @param syncAddr
	 */
	public synchronized static void setSyncAddr(Context context, String syncAddr) {
		// hasAddressBook compares this value with the current userName.
		userInfoPrefs.putString("sync_addr", syncAddr);
	}

	/**
	 * 设置登录类型
	 * 
	 * @param context
	 * @param loginType
	 */
	public synchronized static void setLoginType(Context context, int loginType) {
		// The "loginType" key is separate from "userLoginType", which is written by
		// setUserLoginType; isAgentLogin reads only loginType.
		userInfoPrefs.putInt("loginType", loginType);
	}
	
	public synchronized static String getInstallTime(Context context) {
		return userInfoPrefs.getString("installtime", "");
	}

	public synchronized static void setInstallTime(Context context,String installTime) {
		userInfoPrefs.putString("installtime", installTime);
	}
	
	public synchronized static void setUpdateTime(Context context,long time) {
		userInfoPrefs.putLong("update_time", time);
	}
	
	public synchronized static long getUpdateTime(Context context) {
		// Returns 0 until setUpdateTime has been called; getLastUpdateTime turns this long into a
		// string.
		return userInfoPrefs.getLong("update_time", 0);
	}
	
	/**
	 * 本地订单联系人
	 */
	public synchronized static void addContact(Context context, Contacts contact) {
		// A null contact is ignored. The read, append and write all happen under the class lock,
		// and the only writer, saveContactList, takes the same lock, so concurrent addContact
		// calls do not drop each other's entries.
		if (contact != null) {
			ArrayList<Contacts> list = getContactList(context);
			// Covers the case where Contacts.parseContactInfo returns null for the stored string.
			if (list == null) {
				list = new ArrayList<Contacts>();
			}
			list.add(contact);
			saveContactList(context, list);
		}
	}

	/**
	 * 保存联系人
	 */
	private static synchronized void saveContactList(Context context,
			ArrayList<Contacts> contacts) {
		String contactString = "";
		// A null or empty list is stored as an empty string rather than "[]".
		if (contacts != null && contacts.size() != 0) {
			contactString = JSON.toJSONString(contacts);
		}
		AppLog.logInfoTagged("ConfigUtils", "contactString=" + contactString);
		userInfoPrefs.putString("LocalContactInfo",
				contactString);
	}

	public static ArrayList<Contacts> getContactList(Context context) {
		String contactString = userInfoPrefs.getString(
				"LocalContactInfo", "");
		// Parsing, including the empty-string case, is handed to Contacts.parseContactInfo.
		return Contacts.parseContactInfo(contactString);
	}

	/*
	 * 本地订单联系人信息
	 */
	public synchronized static void saveContactsParam(Context context,
			BaseContactsParam contactsParam) {
		// Stores a single parameter object, not a list; getContactsParam reads it back from the
		// same key.
		String context1 = JSON.toJSONString(contactsParam);
		AppLog.logInfoTagged("ConfigUtils", "setOrderContactInfo=" + context1);
		userInfoPrefs.putString("localContactInfos", context1);
	}

	public static BaseContactsParam getContactsParam(Context context) {
		String context1 = userInfoPrefs.getString(
				"localContactInfos", null);
		// When nothing was saved, the null default goes straight to JSON.parseObject.
		return JSON.parseObject(context1, BaseContactsParam.class);
	}

	/*
	 * 本地订单乘机人
	 */
	public synchronized static void savePassengerList(Context context,
			ArrayList<Passenger> pssgenrList) {
		// DisableCircularReferenceDetect makes fastjson write a repeated Passenger instance in
		// full instead of as a "$ref" reference, so each element parses back as its own object.
		String pssgenrListStr = JSON.toJSONString(pssgenrList,
				com.alibaba.fastjson.serializer.SerializerFeature.DisableCircularReferenceDetect);
		AppLog.logInfoTagged("ConfigUtils", "setOrderPassgenrList="
				+ pssgenrListStr);
		userInfoPrefs.putString("localPassgenrInfos",
				pssgenrListStr);
	}

	public static ArrayList<Passenger> getPassengerList(Context context) {
		String pssgenrListStr = userInfoPrefs.getString(
				"localPassgenrInfos", null);
		List<Passenger> list = JSON.parseArray(pssgenrListStr, Passenger.class);
		// The raw cast requires JSON.parseArray to hand back an ArrayList; any other List type throws
		// ClassCastException here.
		return (ArrayList) list;
	}

	/*
	 * 读取静默更新信息
	 */
	public static synchronized String getQuietUpdateInfo(Context context) {
		// The key is spelled "QuiteUpdateInfo" in both the getter and the setter; it returns null
		// until setQuietUpdateInfo writes it.
		return userInfoPrefs.getString("QuiteUpdateInfo", null);
	}

	/*
	 * 存储静默更新信息
	 */
	public static synchronized void setQuietUpdateInfo(Context context,
			String content) {
		AppLog.logInfoTagged("debug", "setQuietUpdateFileInfo content=" + content);
		userInfoPrefs.putString("QuiteUpdateInfo", content);
	}

	/**
	 * 是否自动填充
	 * 
	 * @param context
	 * @return
	 */
	public synchronized static boolean isAutoFillOrderInfo(Context context) {
		// Defaults to false, so order auto-fill is off until setAutoFillOrderInfo(true) is saved.
		return userInfoPrefs.getBoolean("isAtuoFillOrderInfo",
				false);
	}

	/**
	 * 设置是否自动填充
	 * 
	 * @param context
	 */
	public synchronized static void setAutoFillOrderInfo(Context context,
			boolean autoFill) {
		userInfoPrefs.putBoolean("isAtuoFillOrderInfo", autoFill);
	}

	/**
	 * 是否已读
	 * 
	 * @param context
	 * @return
	 */
	public synchronized static boolean isRead(Context context) {
		// Defaults to false; this class has no setter for IsRead.
		return userInfoPrefs.getBoolean("IsRead", false);
	}

	/*
	 * 本地订单
	 */
	public synchronized static void addLocalOrder(Context context,
			OrderBaseInfoParam orderParam) {
		// Same read-append-write pattern as addContact, under the class lock; a null order is
		// ignored.
		if (orderParam != null) {
			ArrayList<OrderBaseInfoParam> list = AppConfig
					.getLocalOrderList(context);
			if (list == null) {
				list = new ArrayList<OrderBaseInfoParam>();
			}
			list.add(orderParam);
			saveLocalOrderList(context, list);
		}
	}

	/*
	 * 本地订单列表
	 */
	public static synchronized void saveLocalOrderList(Context context,
			ArrayList<OrderBaseInfoParam> orderList) {
		String orderString = "";
		// A null or empty list is stored as an empty string; getLocalOrderList passes the stored
		// string to OrderBaseInfoParam.parseOrderInfo.
		if (orderList != null && orderList.size() != 0) {
			orderString = JSON.toJSONString(orderList);
		}
		AppLog.logInfoTagged("ConfigUtils", "addLocalOrderList orderString="
				+ orderString);
		userInfoPrefs.putString("localOrderInfos", orderString);
	}

/*
 * 本地订单
 */
	public static ArrayList<OrderBaseInfoParam> getLocalOrderList(
			Context context) {
		String orderString = userInfoPrefs.getString(
				"localOrderInfos", "");
		return OrderBaseInfoParam.parseOrderInfo(orderString);
	}

	public static synchronized void clearLocalOrderList(Context context) {
		userInfoPrefs.putString("localOrderInfos", null);
	};

	/**
	 * 读取config.txt配置文件
	 * 
	 * @param context
	 */
	public static void initConfig(Context context) {
		// Runs only while Na517CropTravelApp.config is null, so later calls keep the first
		// configuration loaded. The method is not synchronized.
		if (Na517CropTravelApp.config == null) {
			// 版本号末位(0-3)决定使用哪一套环境配置
			String mType = AppUtils.getAppVersion();
			// 4 selects the "outPublish" section through the default case.
			int type = 4;
			if (mType.matches("\\w+\\.\\w+\\.\\w+\\.[0-3]")) {
				// Keeps only the last character, which the regex guarantees is a digit from 0 to
				// 3, so parseInt cannot fail.
				mType = mType.substring(mType.length() - 1);
				type = Integer.parseInt(mType);
			}

			String content = "";
			// If config.txt cannot be read or decoded, the exception is reported through
			// AnalyticsHelper and content stays an empty string. The bytes are decoded with the
			// platform default charset.
			try {
				Log.e("debug", "sConfigFileName=config.txt,context=" + context);
				content = new String(FileUtils.readLocalFile(context,
						"config.txt"));
			} catch (Exception e) {
				AnalyticsHelper.reportException(context, e);
			}
			// Each case copies one named section of the file into a ConfigInfo through a string
			// round trip; case 3 and the default case both choose "outPublish".
			JSONObject params = JSONObject.parseObject(content);
			switch (type) {
			case 0:
				Na517CropTravelApp.config = JSON.parseObject(params.getJSONObject(
						"innerDevelop").toString(),
						ConfigInfo.class);
				break;
			case 1:
				Na517CropTravelApp.config = JSON.parseObject(params.getJSONObject(
						"innerTest").toString(), ConfigInfo.class);
				break;
			case 2:
				Na517CropTravelApp.config = JSON.parseObject(params.getJSONObject(
						"outTest").toString(), ConfigInfo.class);
				break;
			case 3:
				Na517CropTravelApp.config = JSON.parseObject(params.getJSONObject(
						"outPublish").toString(), ConfigInfo.class);
				break;
			default:
				Na517CropTravelApp.config = JSON.parseObject(params.getJSONObject(
						"outPublish").toString(),
						ConfigInfo.class);
				break;
			}
		}
	}

	/*****************************
	 * 火车票查询的出发时间、始发站和终到站
	 ****************************/
	public static synchronized long getSearchTrainTime(Context context) {
		// Returns the current time when no search date has been saved.
		return new PreferenceHelper(context, "railway_info").getLong(searchTrainTimeKey, System.currentTimeMillis());
	}

	public static synchronized void setSearchTrainTime(Context context, Long time) {
		new PreferenceHelper(context, "railway_info").putLong(searchTrainTimeKey, time);
	}

	public static synchronized String getStartStation(Context context) {
		// The start station defaults to "北京" and the end station to "上海" while nothing is saved.
		return new PreferenceHelper(context, "railway_info").getString(startStationKey, "北京");
	}

	public static synchronized void setRailwayStartStation(Context context, String value) {
		new PreferenceHelper(context, "railway_info").putString(startStationKey, value);
	}
	
	public static synchronized String getEndStation(Context context) {
		return new PreferenceHelper(context, "railway_info").getString(endStationKey, "上海");
	}
	
	public static synchronized void setRailwayEndStation(Context context, String value) {
		new PreferenceHelper(context, "railway_info").putString(endStationKey, value);
	}


	/*****************************
	 * 查询凭证和联系人
	 ****************************/
	// 设置搜索凭证人数
	public static synchronized void setRailwayPassenger(Context context, int count) {
		new PreferenceHelper(context, "railway_info").putInt("Railway_passenger", count);
	}

	// 获取搜索凭证人数
	public static synchronized int getRailwayPassengerCount(Context context) {
		// Stored in "railway_info"; the count reads 0 while unset.
		return new PreferenceHelper(context, "railway_info").getInt("Railway_passenger", 0);
	}

	// 设置Railway联系人信息
	public static synchronized void setRailwayContactsParam(Context context, BaseContactsParam param) {
		PreferenceHelper helper = new PreferenceHelper(context, "railway_info");
		String str = JSON.toJSONString(param);
		AppLog.logInfoTagged("ConfigUtils", "setOrderContactInfo=" + str);
		// Uses the same key name as saveContactsParam but in the "railway_info" store, so train
		// and order contact data do not overwrite each other.
		helper.putString("localContactInfos", str);
	}

	// 获取Railway联系人信息
	public static BaseContactsParam getRailwayContactsParam(Context context) {
		String str = new PreferenceHelper(context, "railway_info").getString("localContactInfos", null);
		return JSON.parseObject(str, BaseContactsParam.class);
	}

	// 设置Railway乘机人
	public static synchronized void setRailwayPassengerList(Context context, ArrayList<Passenger> pssgenrList) {
		PreferenceHelper helper = new PreferenceHelper(context, "railway_info");
		// Serialized with the default fastjson features, unlike savePassengerList, so a Passenger
		// instance that appears twice may be written as a "$ref" reference.
		String str = JSON.toJSONString(pssgenrList);
		AppLog.logInfoTagged("ConfigUtils", "setOrderPassgenrList=" + str);
		helper.putString("localPassgenrInfos", str);
	}

	// 获取Railway乘机人
	public static ArrayList<Passenger> getRailwayPassengers(Context context) {
		String str = new PreferenceHelper(context, "railway_info").getString("localPassgenrInfos", null);
		List<Passenger> list = JSON.parseArray(str, Passenger.class);
		// Same raw ArrayList cast as getPassengerList.
		return (ArrayList) list;
	}

	/*****************************
	 * 登录状态与账户信息的其它名字（网络层和界面按这些名字调用）
	 ****************************/
	public synchronized static boolean isLoggedIn(Context context) {
		// The three login-state aliases map onto the single "userIsLogin" key, so they always
		// agree.
		return isUserLogin(context);
	}

	public synchronized static boolean isLogin(Context context) {
		return isUserLogin(context);
	}

	public synchronized static void setLoggedIn(Context context, boolean value) {
		setUserIsLogin(context, value);
	}

	/** 登录名即登录用的手机号 */
	public synchronized static String getLoginName(Context context) {
		// Login name, phone number and mobile share the "userPhoneNum" key, so setting any one of
		// them changes what all of them read.
		return getUserPhoneNum(context);
	}

	public synchronized static void setLoginName(Context context, String loginName) {
		setUserPhoneNum(context, loginName);
	}

	public synchronized static void setUserMobile(Context context, String mobile) {
		setUserPhoneNum(context, mobile);
	}

	/** 本机存有用户（登录过、手机号还在） */
	public synchronized static boolean hasLocalUser(Context context) {
		// True once setUserPhoneNum, setLoginName or setUserMobile has stored a number that
		// StringUtils.isEmpty does not reject.
		return !StringUtils.isEmpty(getUserPhoneNum(context));
	}

	public synchronized static String getEmail(Context context) {
		return getUserEmail(context);
	}

	public synchronized static String getRealName(Context context) {
		return getUserChnName(context);
	}

	public synchronized static String getCompanyName(Context context) {
		return getUserCompany(context);
	}

	/** 上次检查版本的时间（毫秒） */
	public synchronized static String getLastUpdateTime(Context context) {
		// Converts the stored millisecond long to text; an update time that was never set gives
		// "0".
		return String.valueOf(getUpdateTime(context));
	}

	public synchronized static String getLastModifyTime(Context context) {
		// Per-user value read through getLastModiTime, so it follows the stored userName.
		return getLastModiTime(context);
	}

	public synchronized static void setPassengerRefreshing(Context context, boolean refresh) {
		setPassengerRefresh(context, refresh);
	}

	/**
	 * 常旅客从哪里读：1（还没从服务器取全，默认）按页向服务器取，0 从本地库读。
	 * 就是 IsAvailableData：取完最后一页后 FrequentTravellersCallback 把它置 0。
	 */
	public synchronized static int getPassengerSyncFlag(Context context) {
		return getIsAvailableData(context);
	}

	/** 新增常旅客的入口类型 */
	public synchronized static void setPassengerEntryType(Context context, int type) {
		// Per-user key; this class only writes it.
		userInfoPrefs.putInt(getUserName(context) + "_passenger_entry_type", type);
	}

	/** 正在验证身份 */
	public synchronized static void setIdentityVerifying(Context context, boolean verifying) {
		// Stored globally in "user_info", not per user.
		userInfoPrefs.putBoolean("identity_verifying", verifying);
	}

	public synchronized static int getLoginType(Context context) {
		// Returns 0 while unset, as getUserLoginType does for its own key.
		return userInfoPrefs.getInt("loginType", 0);
	}

	public synchronized static int getUserLoginType(Context context) {
		return userInfoPrefs.getInt("userLoginType", 0);
	}

	/** 代理（分享短信）登录：loginType 为 1 */
	public synchronized static boolean isAgentLogin(Context context) {
		// Compares loginType, not userLoginType; the result is true only when setLoginType has
		// stored 1.
		return getLoginType(context) == 1;
	}

	/** 当前用户的地址簿已同步到本机 */
	public synchronized static boolean hasAddressBook(Context context) {
		// True only when sync_addr and the current userName are exactly equal strings.
		return getSyncAddr(context).equals(getUserName(context));
	}
}
