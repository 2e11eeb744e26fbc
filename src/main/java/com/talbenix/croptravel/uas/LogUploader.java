/*
 * Posts one JSON log record to the "UPostLog" endpoint and keeps failed records in a local SQLite
 * store. uploadLog checks the network, sends the record, and judges the reply. logType 3 marks
 * records taken from that local store: on success the store is cleared, and on failure it is left
 * alone. For other types, success does nothing further and failure inserts the record locally.
 * Every exception on this path is caught and treated as a failure.
 */
package com.talbenix.croptravel.uas;

import android.content.Context;

import com.talbenix.croptravel.net.HttpRequestClient;
import com.talbenix.croptravel.uas.log.LogStore;
import com.talbenix.croptravel.uas.log.SqliteLogStore;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.StringUtils;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志上传类
 */
public class LogUploader {

	private static LogUploader instance;
	private LogStore sender;
	private Context context;

	private LogUploader() {
	};

	private LogUploader(Context context) {
		this.context = context;
	}

	/**
	 * The context given on the first call is kept for the singleton's lifetime; contexts passed
	 * later are ignored.
	 */
	public static LogUploader getInstance(Context context) {
		if (instance == null) {
			synchronized (LogUploader.class) {
				if (instance == null) {
					instance = new LogUploader(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 处理日志上传后的结果
	 */
	private void handleUploadResult(int logType) {
		if (logType == 3) {
			// 如果是本地日志则删除本地日志表中的数据
			sender = new SqliteLogStore(context);
			sender.clearLogs();
		}
	}

	/**
	 * 判断请求是否成功
	 */
	private boolean isUploadSuccess(String response) throws JSONException {
		// Success needs a non-empty JSON reply whose "r" is 1; for example, {"r":0} or a missing
		// "r" (optInt gives 0) counts as failure, and non-JSON text throws JSONException.
		if (!StringUtils.isEmpty(response)) {
			JSONObject result = new JSONObject(response);
			int r = result.optInt("r");
			if (r == 1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 请求失败的处理
	 */
	private void retryLater(int logType, JSONObject log) {
		// 发送本地日志失败后，暂时不采取措施。直接返回。
		if (logType == 3) {
			return;
		}
		// 发送非本地日志失败，则存到本地（无网络时也会遇到）
		sender = new SqliteLogStore(context);
		// For example, a type-2 record sent with no network is inserted here together with its
		// type.
		sender.insertLogs(logType, log);
	}

	/**
	 * 1.判断网络连接以及token是否有效 2.上传代码记录的log
	 */
	public void uploadLog(int logType, JSONObject log) {
		try {
			// 判断网络连接以及token是否有效
			if (HttpRequestClient.isNetworkAvailable(context)) {
				// 上传log
				String textResult = HttpRequestClient.executeRequest(context, log.toString(), "UPostLog");
				// 成功
				if (isUploadSuccess(textResult)) {
					AppLog.logWarn("NetworkUtils", "日志上传成功");
					handleUploadResult(logType);
				}
				// 失败
				else {
					AppLog.logWarn("NetworkUtils", "日志上传失败");
					retryLater(logType, log);
				}
			} else {
				AppLog.logWarn("NetworkUtils", "没有网络或者Token无效，日志上传失败");
				retryLater(logType, log);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			retryLater(logType, log);
		} catch (JSONException e) {
			e.printStackTrace();
			retryLater(logType, log);
		} catch (IOException e) {
			e.printStackTrace();
			retryLater(logType, log);
		} catch (Exception e) {
			e.printStackTrace();
			retryLater(logType, log);
		}
	}
}
