/*
 * Tests the first launch: with the server reset and the login flag cleared, the welcome screen
 * loads its config and moves on to the login screen. settle runs first so that requests left by an
 * earlier test cannot change network state after the reset; the test then checks the urlPath of
 * the loaded config.
 */
package com.talbenix.croptravel.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.stubserver.TravelServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 启动：欢迎页读入配置、复制数据库，首次运行（未登录）进入登录页。
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

	@Test
	public void firstRunGoesFromWelcomeToLogin() throws Exception {
		StartJobs.settle();
		TravelServer.startDefault().reset();
		// Settings live in a process-wide static object, so the login flag is cleared here to make
		// this a first run.
		AppConfig.setUserIsLogin(RuntimeEnvironment.getApplication(), false);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Intent next = StartJobs.waitForNextActivity(welcome);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// 配置取自 assets/config.txt 的一节，指向本机的后台替身
		assertNotNull(Na517CropTravelApp.config);
		assertEquals("http://127.0.0.1:18517/CropTravel/", Na517CropTravelApp.config.urlPath);
	}
}
