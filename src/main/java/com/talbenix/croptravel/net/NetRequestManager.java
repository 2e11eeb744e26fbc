/*
 * Routes each sendRequest call to a background path and keeps the shared state in static fields:
 * the latest context, the loading dialog, running RequestTasks and requests parked while uuid is
 * set. With no network, the request goes to the handler as message 1001. In online mode, an empty
 * uuid starts a TokenRequestThread; otherwise the request is queued until retryPendingRequests
 * resends it. In offline mode, token validity and uuid choose between a thread and an AsyncTask.
 * Error codes go through handleErrorCode, which can force a logout to the login screen.
 */
package com.talbenix.croptravel.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.flight.LoginActivity;
import com.talbenix.croptravel.model.NetRequestReponse;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.AppUtils;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.receiver.PushMsgReceiver;
import com.talbenix.croptravel.view.LoadingDialog;
import com.talbenix.croptravel.R;

import java.util.ArrayList;

public class NetRequestManager {
	/**
	 * Set by each sendRequest and used by the dialog, toasts, config reads and logout; it stays
	 * null until the first send.
	 */
	static Context context;

	static int retryCount = 0;

	/** http 请求任务列表 */
	static ArrayList<RequestTask> asyncTasks = new ArrayList<RequestTask>();

	/** 是否在线登录模式 */
	public static boolean onlineMode = true;

	/** 请求签名使用的uuid */
	public static String uuid;

	/** 等待发送的请求列表 */
	public static ArrayList<NetRequest> pendingRequests = new ArrayList<NetRequest>();

	/**
	 * Created lazily by showLoadingDialog and passed to each callback; cancelAll discards it, so
	 * the next show builds a new one.
	 */
	private static LoadingDialog loadingDialog = null;

	private static DialogInterface.OnKeyListener cancelKeyListener = new CancelKeyListener();

	/**
	 * 用于处理网络请求的消息队列, 调用回调方法
	 */
	static Handler handler = new Handler(new ResponseHandler());

	/**
	 * 处理登录等待的请求
	 */
	public static synchronized void retryPendingRequests() {
		AppLog.logInfoTagged("NetworkUtils", "doWatiRequest size="
				+ pendingRequests.size());
		// Queued requests are resent in order with their stored action, params and callback; the
		// list is cleared when the loop reaches its last entry.
		for (int i = 0; i < pendingRequests.size(); i++) {
			NetRequest r = pendingRequests.get(i);
			sendRequest(context, r.params, r.action, r.callback);
			if (i == pendingRequests.size() - 1) {
				pendingRequests.clear();
			}
		}
	}

	public static void showLoadingDialog(int msgResId) {
		// The message resource is read only when the dialog is first built; later calls reuse the
		// existing dialog and its original text.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(context, R.style.ProgressDialog,
					context.getResources().getString(msgResId));
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		// Pressing Back on the dialog cancels all tracked requests through CancelKeyListener.
		loadingDialog.setOnKeyListener(cancelKeyListener);
	}

	/**
	 * @param context
	 * @param params
	 *            网络请求参数，json字符串
	 * @param action
	 *            请求接口名称 http接口雷同
	 * @param callback
	 *            处理网络请求的回调
	 */
	@SuppressLint("NewApi")
	public static final void sendRequest(Context context, String params,
			String action, RequestCallback callback) {
		// Each call overwrites the shared context, so later dialogs, toasts and logouts use the
		// most recent one.
		NetRequestManager.context = context;
		NetRequest request = new NetRequest();
		request.action = action;
		request.params = params;
		request.callback = callback;

		// 请求旋转等待对话框
		callback.attachDialog(loadingDialog);

		// Built up front so the no-network branch can post it to the handler with the request
		// attached.
		NetRequestReponse res = new NetRequestReponse();
		res.mRequest = request;

		// 是否有网络
		if (HttpRequestClient.isNetworkAvailable(context)) {
			if (onlineMode) {

				AppLog.logInfoTagged("NetworkUtils", "start isOnline="
						+ onlineMode);
				AppLog.logInfoTagged("NetworkUtils", "start online mUuid="
						+ uuid);
				AppLog.logInfoTagged(
						"NetworkUtils",
						"start online ConfigUtils.isTokenValidation(mContext)="
								+ AppConfig
										.checkTokenValid(NetRequestManager.context));
				// In online mode, an empty uuid sends at once on a thread; a non-empty uuid parks
				// the request in pendingRequests.
				if (StringUtils.isEmpty(uuid)) {
					AppLog.logInfoTagged("NetworkUtils", "start online");
					startRequestThread(request);
				} else {
					pendingRequests.add(request);
					AppLog.logInfoTagged(
							"NetworkUtils",
							"start 线上验证码中. action="
									+ request.action
									+ ",size="
									+ pendingRequests.size());
				}
			} else {
				// In offline mode, a thread is used when the token is invalid or uuid is empty;
				// only a valid token with a uuid runs a RequestTask.
				if (!AppConfig.checkTokenValid(NetRequestManager.context)
						|| StringUtils.isEmpty(uuid)) {
					AppLog.logWarn(
							"NetworkUtils",
							"else if Token");
					startRequestThread(request);
				} else {
					AppLog.logInfoTagged("NetworkUtils", "else  DoTask task ");
					RequestTask task = new RequestTask(request);
					// API 11 and later run on the shared thread pool so tasks run concurrently;
					// older versions use plain execute.
					if (11 <= Build.VERSION.SDK_INT) {
						task.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR, "");
					} else {
						task.execute();
					}
					// Tracked so cancelAll can cancel it later.
					asyncTasks.add(task);
				}
			}
		} else {
			// Message 1001 carries the response and its request to the static handler instead of
			// attempting the network.
			handler.obtainMessage(1001, res).sendToTarget();
		}
	}

	public static void forceLogout(String reason) {

		// Login flag, token and email are cleared before the login screen starts, so it sees a
		// logged-out state.
		AppConfig.setUserIsLogin(NetRequestManager.context, false);
		AppConfig.clearToken(NetRequestManager.context);
		AppConfig
				.clearUserEmail(NetRequestManager.context);
        String details = AppUtils.getTopActivityName(context);
        com.talbenix.croptravel.uas.LogManager.reportOffline(context, reason);
		Intent intent = new Intent(NetRequestManager.context, LoginActivity.class);
		// Only when the top activity is PayConfirmActivity are those activities finished and
		// isBack=2 added to the intent.
		if ("PayConfirmActivity".equals(details)) { // 支付页面
			Na517CropTravelApp.getInstance().finishPayConfirmActivities();
			Bundle b = new Bundle();
			b.putInt("isBack", 2);
			intent.putExtras(b);
		}
		// NEW_TASK lets the stored context start the activity even when it is not an Activity;
		// CLEAR_TOP removes activities above an existing LoginActivity.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		NetRequestManager.context.startActivity(intent);
	}

	/**
	 * 处理错误码
	 * 
	 * @param request
	 * @param code
	 * @param msg
	 * @return
	 */
	static ResponseStatus handleErrorCode(NetRequest request, int code,
			String msg) {
		// Codes 7 and 10 with retryCount below 3 log out a logged-in user and leave code 0; for a
		// logged-out user they set code 7. Code 3 logs out unless the action is UserLogin, and
		// 9999, 1 and 2 get the server-error text. Other codes pass through unchanged. For
		// example, code 10 without a login returns code 7.
		ResponseStatus res = new ResponseStatus();
		if (retryCount < 3 && (code == 7 || code == 10)) {
			if (AppConfig.isUserLogin(context)) {
				ToastUtils.show(NetRequestManager.context, "会话已经过期，请重新登录");
				if (code == 7) {
					forceLogout("服务端返回7，token无效");
				}
				if (code == 10) {
					forceLogout("服务端返回10，token为空");
				}
			} else {
				res.code = 7;
			}
		} else if (code == 3 && !"UserLogin".equalsIgnoreCase(request.action)) {
			res.message = context.getResources().getString(R.string.no_user_info);
			res.code = 3;
			ToastUtils.show(NetRequestManager.context, R.string.no_user_info);
			forceLogout("服务端返回3，未获取到用户信息");
		} else if (code == 9999) {
			res.code = 9999;
			res.message = context.getResources().getString(R.string.server_error);
		} else if (code == 1) {
			res.code = 1;
			res.message = context.getResources().getString(R.string.server_error);
		} else if (code == 2) {
			res.code = 2;
			res.message = context.getResources().getString(R.string.server_error);
		} else {
			res.code = code;
		}

		//默认使用服务器返回的msg
        if (!StringUtils.isEmpty(msg)) {
            // A non-empty server message replaces any local text and is also toasted, so code 3
            // can show two toasts.
            res.message = msg; //服务器返回的
            ToastUtils.show(NetRequestManager.context, msg);
        }

		return res;
	}

	/**
	 * 取消网络请求。
	 */
	public static void cancelRequests() {
		cancelAll();
	}

	/**
	 * 同 sendRequest。
	 */
	public static void request(Context context, String params,
			String action, RequestCallback callback) {
		sendRequest(context, params, action, callback);
	}

	/**
	 * 关闭等待对话框，不取消请求；对话框留着下次 showLoadingDialog 再用。
	 */
	public static void dismissLoadingDialog() {
		// Unlike cancelAll, this keeps the dialog object and leaves running requests alone.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 在新线程中发送请求
	 * 
	 * @param request
	 */
	static synchronized void startRequestThread(NetRequest request) {
		// Each call starts a fresh thread and keeps no reference to it, so cancelAll cannot stop
		// it.
		TokenRequestThread thread = new TokenRequestThread(request);
		thread.start();
	}

	/**
	 * 取消所有请求动作
	 */
	public static void cancelAll() {

		// The dialog is dismissed and discarded only when it is showing.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}

		int size = asyncTasks.size();
		RequestTask task;
		// Each running task is cancelled with interruption allowed, then the list is emptied; only
		// RequestTasks are tracked here.
		for (int i = 0; i < size; i++) {
			task = asyncTasks.get(i);
			if (task != null && !task.isCancelled()) {
				task.cancel(true);
			}
		}
		if (asyncTasks != null) {
			asyncTasks.clear();
		}

	}

	/**
	 * 推送token变化时进行更新
	 * 
	 */
	public static void syncPushToken() {
		// Does nothing until a sendRequest has set the context; otherwise it uploads the push
		// client id only when PushMsgReceiver says it needs uploading.
		if (NetRequestManager.context != null) {
			String uid = AppConfig.getPushClientId(context);
			if (PushMsgReceiver.isClientIdUploadNeeded(context, uid)) {
				AppLog.logInfoTagged("PushToken", "token change!");
				PushMsgReceiver.uploadClientId(context, uid);
			}
		}
	}

}
