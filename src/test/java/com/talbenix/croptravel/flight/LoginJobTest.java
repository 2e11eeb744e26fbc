/*
 * Tests the login screen: a valid account reaches the home screen and sets the login flag, bad
 * input is refused with a toast before any request is sent, and the service number is shown before
 * it has ever been fetched. The login helper fills both fields and clicks the button. Only the
 * first test starts the stub server, because the others expect the screen to stop before sending.
 */
package com.talbenix.croptravel.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.util.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 登录：用户名和密码登录后进入首页；登录页的输入检查。
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

	/**
	 * Builds a new activity on every call, so each attempt starts from an empty screen; the
	 * activity it returns is the one whose toast and started intents the caller reads.
	 */
	private LoginActivity login(String name, String pwd) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.activity_login_name)).setText(name);
		((EditText) activity.findViewById(R.id.activity_login_pass)).setText(pwd);
		activity.findViewById(R.id.btn_login).performClick();
		return activity;
	}

	@Test
	public void loginReachesHomeScreen() throws Exception {
		StartJobs.server();
		LoginActivity activity = login("13800138000", "123456");
		Intent next = StartJobs.waitForNextActivity(activity);
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(AppConfig.isUserLogin(activity));
		// isFinishing shows that the login screen finished itself after starting the home screen.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void loginChecksItsInputBeforeSending() {
		// 空密码、超过 50 位的密码和不是手机号的账户都不发请求
		LoginActivity activity = login("13800138000", "");
		assertEquals("账户或密码不为空.", ShadowToast.getTextOfLatestToast());
		// A new char[51] holds 51 nul characters, which replace turns into 51 letters; that is one
		// more than the 50 allowed, and it gets the same toast as the empty password.
		activity = login("13800138000", new String(new char[51]).replace('\0', 'a'));
		assertEquals("账户或密码不为空.", ShadowToast.getTextOfLatestToast());
		activity = login("abc", "123456");
		assertEquals(activity.getString(R.string.acount_type_error), ShadowToast.getTextOfLatestToast());
		// Only the last activity is checked for a started intent: its account check failed, so it
		// opened no home screen.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void serviceNumberIsThereFromTheFirstStart() {
		// 还没取过 GetServicePhone：号码来自清单的 SERVICE_TEL 和注册页的文字
		AppConfig.setServiceNum(RuntimeEnvironment.getApplication(), "");
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("咨询热线 : 400-000-0000", ((TextView) activity.findViewById(R.id.tv_login_number)).getText().toString());
		activity.findViewById(R.id.activity_login_register).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
		register.findViewById(R.id.activity_register_btn_register).performClick();
		assertEquals(Uri.parse("tel:400-000-0000"), shadowOf(register).getNextStartedActivity().getData());
	}
}
