/*
 * Shared helpers that put each test into a known state and wait for asynchronous replies. server()
 * settles earlier requests, resets the stub server, reloads config and network globals, clears
 * login and token, and drops the shared loading dialog; logIn() then logs in through the real
 * login screen. waitUntil and waitForNextActivity poll by idling the main looper, because replies
 * from background threads reach their callbacks only through it.
 */
package com.talbenix.croptravel.flight;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.AppInitializer;
import com.talbenix.stubserver.TravelServer;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * 启动、账户、首页和个人中心各项任务的测试所共用的：开启进程内的后台替身服务器，
 * 在主线程上等网络回复到达。
 */
public final class StartJobs {

	private StartJobs() {
	}

	/** 服务器回到初始状态；应用像欢迎页那样备好配置（assets/config.txt）和网络层的初始状态 */
	public static TravelServer server() throws InterruptedException {
		settle();
		TravelServer server = TravelServer.startDefault();
		server.reset();
		AppInitializer.initConfigFile(RuntimeEnvironment.getApplication());
		AppInitializer.resetGlobalState(RuntimeEnvironment.getApplication());
		// 设置存在进程级的静态对象里，上一个测试的登录状态会留下：每个测试从未登录开始
		AppConfig.setUserIsLogin(RuntimeEnvironment.getApplication(), false);
		AppConfig.clearToken(RuntimeEnvironment.getApplication());
		// 网络层共用的等待框也是静态的，建在上一个测试的界面和主线程上：每个测试重新建
		try {
			// The field is private, so it is cleared by reflection; the static is set to null so
			// the next request builds a new dialog, and a missing field becomes an
			// IllegalStateException.
			java.lang.reflect.Field dialog = NetRequestManager.class.getDeclaredField("loadingDialog");
			dialog.setAccessible(true);
			dialog.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return server;
	}

	/** 让主线程处理消息，直到条件成立（网络请求在后台线程上，回复经主线程交给回调） */
	/**
	 * 等上一个测试留下的网络请求（后台线程上的握手或请求）做完，再把它们交回主线程的结果处理掉：
	 * 否则它们会在本测试重置之后改动网络层的静态状态。
	 */
	static void settle() throws InterruptedException {
		// Waits at most 10 s, checking every 20 ms; if a request is still running after that, the
		// looper is idled and the test goes on anyway.
		long end = System.currentTimeMillis() + 10000;
		while (requestRunning() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean requestRunning() {
		// A request counts as running when any thread's stack holds a frame from the app's net
		// package, so even a thread parked inside that code counts.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().startsWith("com.talbenix.croptravel.net.")) {
					return true;
				}
			}
		}
		return false;
	}

	public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
		// The 15 s limit is wall-clock time. The condition is checked after each idle, so a
		// condition that already holds returns after the first pass, and a timeout fails the test
		// with the name of what was awaited.
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out waiting for " + what);
	}

	/** 经登录页登录（服务器的用户），等到进入首页 */
	static void logIn() throws Exception {
		LoginActivity login = org.robolectric.Robolectric.buildActivity(LoginActivity.class).setup().get();
		((android.widget.EditText) login.findViewById(com.talbenix.croptravel.R.id.activity_login_name)).setText("13800138000");
		((android.widget.EditText) login.findViewById(com.talbenix.croptravel.R.id.activity_login_pass)).setText("123456");
		login.findViewById(com.talbenix.croptravel.R.id.btn_login).performClick();
		waitForNextActivity(login);
	}

	/** 等到该界面打开下一个界面，返回那个 Intent */
	static Intent waitForNextActivity(final Activity activity) throws Exception {
		// A one-slot array carries the found intent out of the anonymous class; reading the shadow
		// removes the intent from the queue, so it is kept here rather than fetched again.
		final Intent[] next = new Intent[1];
		waitUntil("next activity from " + activity.getClass().getSimpleName(), new Callable<Boolean>() {
			@Override
			public Boolean call() {
				next[0] = shadowOf(activity).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}
}
