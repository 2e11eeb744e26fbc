/*
 * Obtains a session token by sending a freshly generated uuid and the device id, both
 * RSA-encrypted, to the UOnline action. It then reconciles the local login state with the user the
 * server reports. When a token arrives, it saves the token, runs the waiting request through a new
 * RequestTask, syncs the push token and retries pending requests, and fetches online config when
 * flagged. Server errors and exceptions go to the NetRequestManager handler. Exceptions also clear
 * the uuid and set onlineMode, the NetRequestManager static that RequestTask resets.
 */
package com.talbenix.croptravel.net;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.model.NetRequestReponse;
import com.talbenix.croptravel.model.response.UOnline;
import com.talbenix.croptravel.model.response.UOnlineResult;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.DeviceInfoUtil;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.crypt.RsaCrypto;
import com.talbenix.croptravel.util.onlineconfig.OnlineConfigManager;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class TokenRequestThread extends Thread {
	/**
	 * The request waiting for the token. It is sent only once a token is saved, and error results
	 * overwrite its requestId.
	 */
	private final NetRequest request;

	TokenRequestThread(NetRequest request) {
		this.request = request;
	}

	@Override
	public void run() {
		NetRequestReponse response = new NetRequestReponse();
		response.mRequest = request;

		AppLog.logInfoTagged("NetworkUtils", "requestToken start request.action=" + request.action);

		String result = null;
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		try {
			// 先获取TOKEN，再请求服务器
			// 传递加密过的uuid和机器唯一串
			JSONObject obj = new JSONObject();
			// The new uuid is kept in NetRequestManager before the call. Each exception path and
			// error 81 set it back to null.
			NetRequestManager.uuid = DeviceInfoUtil.generateUuid();
			obj.put("uuid", RsaCrypto.encryptString(NetRequestManager.uuid));
			obj.put("mkey", RsaCrypto.encryptString(DeviceInfoUtil.getUniqueId()));
			// Overrides the static timeout that RequestTask sets to 40000 ms, so the token call
			// gives up after 4 seconds.
			HttpRequestClient.setTimeoutMillis(4000);
			AppLog.logInfoTagged("NetworkUtils", "requestToken Connection");
			Context context = NetRequestManager.context;
			result = HttpRequestClient.executeRequest(context,
					obj.toString(), "UOnline");
			// 返回内容含有Token，只记录长度
			AppLog.logInfoTagged("NetworkUtils", "requestToken result length="
					+ (result == null ? 0 : result.length()));
			// Gives this worker thread a Looper, which Android requires before a Toast, such as
			// the one shown for error 81, can be created here.
			Looper.prepare();
			if (StringUtils.isEmpty(result)) {
				AppLog.logInfoTagged("NetworkUtils", "requestToken result为空 ");
				Message msg = NetRequestManager.handler.obtainMessage(1003, response);
				msg.sendToTarget();
			} else {
				UOnlineResult onlineResult = JSON.parseObject(result, UOnlineResult.class);
				if (onlineResult.r == 1) {
					UOnline online = onlineResult.d;
					// If the user is already logged in locally, a server login name of "default"
					// or a different name (compared ignoring case) forces a logout. The method
					// then returns before the token is saved, so the waiting request is never
					// sent.
					if(AppConfig.isLoggedIn(NetRequestManager.context)) { // 已登录
						if(online.userInfo.userMobile.equalsIgnoreCase("default")) {
							NetRequestManager.forceLogout("上线验证时，服务端返回的登录名为default，本地用户名为："
											+ AppConfig.getLoginName(context));
							return;
						}
						if(!online.userInfo.userMobile
										.equalsIgnoreCase(AppConfig
												.getLoginName(NetRequestManager.context))) {
							NetRequestManager.forceLogout("上线验证时，服务端返回的登录名与客户端的登录名不一致，服务端传过来的用户名为："
									+ online.userInfo.userMobile
									+ "本地用户名为："
									+ AppConfig
											.getLoginName(NetRequestManager.context));
							return;
						}
					} else if(!online.userInfo.userMobile.equalsIgnoreCase("default")) { // 未登录
						AppLog.logInfoTagged("", "执行更新登录操作，服务端返回数据不为default");
						if(!AppConfig.isLoggedIn(NetRequestManager.context) && !AppConfig.hasLocalUser(NetRequestManager.context)) { // 再次判断本地登录
							AnalyticsHelper.reportEvent(context, "3207", null);
							AppConfig.setLoginName(NetRequestManager.context, online.userInfo.userMobile);
							AppConfig.setUserName(NetRequestManager.context, online.userInfo.userName);
							AppConfig.setUserEmail(NetRequestManager.context, online.userInfo.userEmail);
							AppConfig.setUserMobile(NetRequestManager.context, online.userInfo.userMobile);
							AppConfig.setLoggedIn(context, true);
							AppLog.logInfoTagged("", "修改了本地登录状态");
						}
					} else {
						// Neither side has a user. The app is marked not ready, but the token
						// handling below still runs.
						Na517CropTravelApp.ready = false;
						AppLog.logInfoTagged("", "没能修改本地状态,用户服务端未未登录状态！");
					}

					String onlineToken = online.Token;
					// An empty token ends the run without posting any message and without sending
					// the request.
					if (!StringUtils.isEmpty(onlineToken)) {
						// 如果返回tokenStr不为空，执行下面操作
						Na517CropTravelApp.syncStatus = online.userInfo.userType;
						NetRequestManager.onlineMode = false;
						NetRequestManager.retryCount = 0;
						// The token is saved before the request task, the push token sync and the
						// pending retries run. The task is kept in asyncTasks.
						AppConfig.saveToken(context, onlineToken, true);
						RequestTask commonRequestTask = new RequestTask(request);
						NetRequestManager.asyncTasks.add(commonRequestTask);
						commonRequestTask.execute(new String[0]);

						NetRequestManager.syncPushToken();
						NetRequestManager.retryPendingRequests();
						// 请求完Token后 检测是否需要获取在线配置
						if (online.configFlag == 1) {
							OnlineConfigManager.fetchOnlineConfig(NetRequestManager.context);
						}
					}
				} else if (onlineResult.err == 81) {
					// Error 81 cancels tracked requests, stores the notice in requestId and clears
					// the uuid and pending queue. Unlike the other errors, it posts no handler
					// message.
					NetRequestManager.cancelRequests();
					AppLog.logInfoTagged("NetworkUtils", "onlineResult.err == 81");
					request.requestId = "该账户已被禁用.";
					Context mContext = NetRequestManager.context;
					ToastUtils.showToast(mContext, "该账户已被禁用.");
					NetRequestManager.uuid = null;
					NetRequestManager.pendingRequests.clear();
				} else {
					// For other errors, the raw response goes into requestId and the server's err
					// into arg1; for example, err 12 gives arg1 12.
					request.requestId = result;
					Message msg = NetRequestManager.handler.obtainMessage(0,
							response);
					msg.arg1 = onlineResult.err;
					msg.sendToTarget();
				}
			}
		} catch (JSONException e) {
			// The exception can come from building the body with put or from the HTTP call. Like
			// the generic catch, this path clears the uuid and sets onlineMode without retrying.
			AppLog.logInfoTagged("NetworkUtils", "requestToken JSONException ");

			NetRequestManager.onlineMode = true;
			NetRequestManager.uuid = null;
			Message msg = NetRequestManager.handler.obtainMessage(1005, response);
			msg.sendToTarget();

			Context mContext = NetRequestManager.context;
			AnalyticsHelper.reportErrorMessage(mContext, "StringRequest.class  JSONException: "
					+ request.action + "Infomation:" + AnalyticsHelper.getStackTraceString(e));
		} catch (IOException e) {
			AppLog.logInfoTagged("NetworkUtils", "requestToken IOException ");

			Message msg = NetRequestManager.handler.obtainMessage(1002, response);
			msg.sendToTarget();

			NetRequestManager.onlineMode = true;
			NetRequestManager.uuid = null;
			AppLog.logInfoTagged("NetworkUtils", "requestToken IOException 发起重试requestToken");
			// Only an IOException starts another token request for the same request.
			NetRequestManager.startRequestThread(request);

			Context mContext = NetRequestManager.context;
			AnalyticsHelper.reportErrorMessage(mContext, "StringRequest.class  IOException: "
					+ request.action + "Infomation:" + AnalyticsHelper.getStackTraceString(e));
		} catch (Exception e) {
			// This catch also handles a parsed result with no userInfo.
			AppLog.logInfoTagged("NetworkUtils", "requestToken Exception");

			NetRequestManager.onlineMode = true;
			NetRequestManager.uuid = null;
			Message msg = NetRequestManager.handler.obtainMessage(1007, response);
			msg.sendToTarget();

			Context mContext = NetRequestManager.context;
			AnalyticsHelper.reportErrorMessage(mContext, "StringRequest.class  Exception: "
					+ request.action + "Infomation:" + AnalyticsHelper.getStackTraceString(e));
		}
	}
}
