/*
 * Process-wide handler for uncaught exceptions: it reports the throwable to AnalyticsAgent and
 * MobclickAgent, waits, then kills its own process. One eagerly created instance is shared.
 * setContext must be called before a crash, because the reports use that context and it starts as
 * null.
 */
package com.talbenix.croptravel.uas;

import android.annotation.SuppressLint;
import android.content.Context;

import com.talbenix.croptravel.util.AppLog;
import com.na517.log.AnalyticsAgent;
import com.umeng.analytics.MobclickAgent;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并记录发送错误报告.
 *
 */
@SuppressLint("NewApi")
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private Context context;
	private static CrashHandler instance = new CrashHandler();

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		AppLog.logInfoTagged("YL", "uncaughtException start");
		try {
			AnalyticsAgent.reportException(context, ex);
			MobclickAgent.reportError(context, ex);
			AppLog.logInfoTagged("YL", "uncaughtException end");
			// The 2.5-second pause gives work started by the two report calls time to proceed
			// before the process is killed and exit is called.
			Thread.sleep(2500);
			/**
			 * 退出程序
			 */
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		} catch (Exception e) {
			// If reporting or sleeping throws, the process is still killed here.
			AppLog.logInfoTagged("YL", "error : " + e);
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}
}
