/*
 * Sends one request off the main thread and turns its outcome into either a callback or a message
 * on the shared NetRequestManager handler. doInBackground runs sendRequest; if that fails,
 * sendRequest posts the failure itself, stores it in the message field and returns null.
 * onPostExecute passes the string to handleResult on the main thread. There the stored message
 * stops further work, and otherwise the JSON envelope decides between success, account-disabled
 * and other-error handling.
 */
package com.talbenix.croptravel.net;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.flight.LoginActivity;
import com.talbenix.croptravel.model.NetRequestReponse;
import com.talbenix.croptravel.model.response.BaseResult;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.DeviceInfoUtil;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.na517.log.AnalyticsAgent;

import java.io.IOException;

import org.json.JSONException;

class RequestTask extends AsyncTask {
	/**
	 * Written on the background thread when sendRequest fails and read by handleResult afterwards;
	 * AsyncTask makes that write visible on the main thread. A non-null value means the outcome
	 * has already been posted.
	 */
	private Message message = null;// 发送给Handler的消息

	private NetRequest request;

	public RequestTask(NetRequest request) {
		this.request = request;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Paired with onRequestEnd at the top of handleResult, which runs before the early return,
		// so each started request is also ended.
		Context context = NetRequestManager.context;
		AnalyticsAgent.onRequestStart(context);

	}

	@Override
	protected Object doInBackground(Object... params) {
		// Returns the raw response body, or null after any failure in sendRequest.
		return sendRequest();
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((String) result);

	}

	protected String sendRequest(String... params) {
		NetRequestReponse response = new NetRequestReponse();
		response.mRequest = request;
		try {

			NetRequestManager.onlineMode = false;
			// The timeout is a static HttpRequestClient setting that TokenRequestThread sets to
			// 4000 ms, so it is set to 40000 ms here just before the call it governs.
			HttpRequestClient.setTimeoutMillis(40000);
			String result = HttpRequestClient.executeRequest(
					NetRequestManager.context, request.params, request.action);
			return result;
		} catch (JSONException e) {
			Context context = NetRequestManager.context;
			message = NetRequestManager.handler.obtainMessage(
					1005, response);
			message.sendToTarget();

			String action = "action=" + request.action;
			String device = "" + DeviceInfoUtil.getPublicIp()
					+ " dns="
					+ DeviceInfoUtil.getDnsServer()
					+ " userName="
					+ AppConfig.getLoginName(NetRequestManager.context)
					+ "  Infomation:";

			String s = action + device + AnalyticsHelper.getStackTraceString(e);

			AppLog.logInfoTagged("", "error s=" + "StringRequest.class Exception: " + s);
			context = NetRequestManager.context;
			action = "action=" + request.action;
			device = "" + DeviceInfoUtil.getPublicIp()
					+ " dns="
					+ DeviceInfoUtil.getDnsServer()
					+ " userName="
					+ AppConfig.getLoginName(NetRequestManager.context)
					+ "  Infomation:";

			s = action + device + AnalyticsHelper.getStackTraceString(e);
			AnalyticsHelper.reportErrorMessage(context,
					"StringRequest.class JSONException: " + s);

		} catch (IOException e) {
			Context context = NetRequestManager.context;
			message = NetRequestManager.handler.obtainMessage(
					1002, response);
			message.sendToTarget();

			String action = "action=" + request.action;
			String device = "" + DeviceInfoUtil.getPublicIp()
					+ " dns="
					+ DeviceInfoUtil.getDnsServer()
					+ " userName="
					+ AppConfig.getLoginName(NetRequestManager.context)
					+ "  Infomation:";

			String s = action + device + AnalyticsHelper.getStackTraceString(e);

			AppLog.logInfoTagged("", "error s=" + "StringRequest.class Exception: " + s);
			context = NetRequestManager.context;
			action = "action=" + request.action;
			device = "" + DeviceInfoUtil.getPublicIp()
					+ " dns="
					+ DeviceInfoUtil.getDnsServer()
					+ " userName="
					+ AppConfig.getLoginName(NetRequestManager.context)
					+ "  Infomation:";

			s = action + device + AnalyticsHelper.getStackTraceString(e);
			AnalyticsHelper.reportErrorMessage(context,
					"StringRequest.class IOException: " + s);

		}

		catch (Exception e) {
			Context context = NetRequestManager.context;
			message = NetRequestManager.handler.obtainMessage(
					1007, response);
			message.sendToTarget();

			String action = "action=" + request.action;
			String device = "" + DeviceInfoUtil.getPublicIp()
					+ " dns="
					+ DeviceInfoUtil.getDnsServer()
					+ " userName="
					+ AppConfig.getLoginName(NetRequestManager.context)
					+ "  Infomation:";

			String s = action + device + AnalyticsHelper.getStackTraceString(e);

			AppLog.logInfoTagged("", "error s=" + "StringRequest.class Exception: " + s);
			context = NetRequestManager.context;
			action = "action=" + request.action;
			device = "" + DeviceInfoUtil.getPublicIp()
					+ " dns="
					+ DeviceInfoUtil.getDnsServer()
					+ " userName="
					+ AppConfig.getLoginName(NetRequestManager.context)
					+ "  Infomation:";

			s = action + device + AnalyticsHelper.getStackTraceString(e);
			AnalyticsHelper.reportErrorMessage(context,
					"StringRequest.class Exception: " + s);
		}
		// Reached only after a catch. The null result plus the now-set message field makes
		// handleResult return early.
		return null;

	}

	protected void handleResult(String result) {
		Context context = NetRequestManager.context;
		AnalyticsAgent.onRequestEnd(context);
		if (message != null) {
			return;
		}
		NetRequestReponse response = new NetRequestReponse();
		response.mRequest = request;
		try {

			// A null or empty body is posted as code 1003 and never parsed.
			if (StringUtils.isEmpty(result)) {
				message = NetRequestManager.handler.obtainMessage(
						1003, response);
				message.sendToTarget();
			} else {
				BaseResult onlineResult = JSON.parseObject(result, BaseResult.class);
				// r == 1 is success: the payload d goes straight to the request's callback on the
				// main thread, and no handler message is sent.
				if (onlineResult.r == 1) {
					request.callback.onSuccess(onlineResult.d);
				} else if (onlineResult.err == 81) {
					AppLog.logInfoTagged("NetworkUtils", "onlineResult.err == 81");
					response.mErrorMsg = "该账户已被禁用.";
					message = NetRequestManager.handler.obtainMessage(
							0, response);
					message.arg1 = onlineResult.err;
					message.sendToTarget();

					Context mContext = NetRequestManager.context;
					ToastUtils.showToast(mContext, "该账户已被禁用.");
					NetRequestManager.uuid = null;
					NetRequestManager.pendingRequests.clear();

					// 81错误直接打开登录页面
					Intent i = new Intent(NetRequestManager.context,
							LoginActivity.class);
					NetRequestManager.context.startActivity(i);
				} else {
					// For example, r = 0 with err = 12 posts what 0, arg1 12 and the server's
					// errMsg for the handler to show.
					response.mErrorMsg = onlineResult.errMsg;
					message = NetRequestManager.handler.obtainMessage(
							0, response);
					message.arg1 = onlineResult.err;
					message.sendToTarget();
				}
			}

		} catch (Exception e) {
			// Reached when parsing fails, when the parsed result is null, or when the callback
			// throws. arg1 stays 0 here, and the report uses the local IP instead of the public
			// one.
			message = NetRequestManager.handler.obtainMessage(
					0, response);
			message.sendToTarget();

			Context mContext = NetRequestManager.context;
			String action = "action=" + request.action;
			String device = "" + DeviceInfoUtil.getLocalIpAddress(NetRequestManager.context)
					+ " dns="
					+ DeviceInfoUtil.getDnsServer()
					+ " userName="
					+ AppConfig.getLoginName(NetRequestManager.context)
					+ "  Infomation:";

			String s = action + device + AnalyticsHelper.getStackTraceString(e);
			AnalyticsHelper.reportErrorMessage(mContext,
					"StringRequest.class Exception: " + s);
		}
	}

}
