/*
 * Tests what happens after the stub server drops its sessions: the next request from the logged-in
 * app logs the user out, opens the login screen and starts the log service, and running that
 * service posts one offline record to the server. The order of steps matters: log in, expire the
 * sessions, then open the order list, whose request is the one that gets the expired reply.
 */
package com.talbenix.croptravel.flight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.uas.LogService;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.stubserver.TravelServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * 掉线日志：服务器丢了会话，登录着的用户下一次请求得到 7，应用登出、回登录页，并经日志服务把
 * 掉线原因报给服务器（UPostLog）。
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineLogJobTest {

	@Test
	public void anExpiredSessionLogsOutAndReportsTheOfflineReason() throws Exception {
		TravelServer server = StartJobs.server();
		FlightBookingJobTest.installBundledDatabase();
		StartJobs.logIn();
		server.expireSessions();

		Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(FlightOrderListActivity.class).setup();
		// A one-slot array lets the lambda keep the service intent it found, because a lambda
		// cannot assign to a local variable.
		Intent[] started = new Intent[1];
		// 登录时起的服务（同步地址）不算：等日志服务
		StartJobs.waitUntil("log service", () -> (started[0] = shadowOf(app).getNextStartedService()) != null
				&& LogService.class.getName().equals(started[0].getComponent().getClassName()));
		assertEquals(false, AppConfig.isUserLogin(app));
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// The service is not run when it is started, so the test builds it from the captured
		// intent and calls handleIntent itself to send the record.
		Robolectric.buildIntentService(LogService.class, started[0]).create().handleIntent();
		List<JSONObject> logs = server.getState().logs();
		assertEquals(1, logs.size());
		assertEquals("服务端返回7，token无效",
				logs.get(0).getJSONArray("deviceOffLineInfo").getJSONObject(0).getString("offInfo"));
	}
}
