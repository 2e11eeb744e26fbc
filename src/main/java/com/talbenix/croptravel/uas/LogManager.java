/*
 * Starts crash capture and sends offline reports. reportOffline builds a JSON report and starts
 * LogService with it as the Content extra and log type 6, while initCrashHandler installs the
 * CrashHandler singleton as the default uncaught-exception handler.
 */
package com.talbenix.croptravel.uas;

import android.content.Context;
import android.content.Intent;

import com.talbenix.croptravel.util.AppLog;

import org.json.JSONObject;

public final class LogManager {

	public static LogManager instance = new LogManager();

	private static long lastReportTime = 0;

	//私有的构造函数,单例,不允许被实例化
	private LogManager() {}

	public static void reportOffline(Context context, String offlineInfo) { 
		AppLog.logInfoTagged("HY", "客户端掉线：");
		JSONObject json = OfflineReportBuilder.buildOfflineReport(context, offlineInfo);
		Intent intent = new Intent(context, LogService.class);
		intent.putExtra("Content", json.toString());
		// 6：上传本次掉线信息
		intent.putExtra("LogType", 6);
		context.startService(intent);
	}

	/**
	 * 初始化程序异常处理拦截机制
	 */
	public void initCrashHandler(Context context) {
		AppLog.logInfoTagged("YL", "onError start");
		CrashHandler handler = CrashHandler.getInstance();
		// The context is set before the handler is installed, since uncaughtException passes it to
		// both reporters.
		handler.setContext(context);
		// This replaces any default handler set earlier. CrashHandler does not pass crashes on to
		// it.
		Thread.setDefaultUncaughtExceptionHandler(handler);//设置默认捕获异常捕获类
		AppLog.logInfoTagged("YL", "onError end");
	}
}
