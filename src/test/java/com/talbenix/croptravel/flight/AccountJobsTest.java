/*
 * Exercises the account screens against the stub TravelServer under Robolectric. Each test builds
 * a screen, types into its fields and clicks, then waits through StartJobs.waitUntil for the app's
 * reply before it checks toasts, finishing state or the session stored by AppConfig. SMS codes are
 * never made up: they are read back from the server with lastSmsCode, keyed either by the phone
 * number or by the session token, depending on the flow. Tests that only check input validation
 * never start the server, since an invalid form is refused on the screen.
 */
package com.talbenix.croptravel.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.param.RegisterParam;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.stubserver.TravelServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * 账户：短信验证码注册、分享链接登录的验证码（错的不过，发来的通过并登录）、找回密码（手机号取验证码后进入重设页）、修改登录密码，以及它们的输入检查。
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	@Test
	public void findPasswordResetsAndReturnsToLogin() throws Exception {
		TravelServer server = StartJobs.server();
		// Built first so the test can later check that the login screen stays open while both
		// find-password screens finish.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		final FindPwdActivity activity = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.phone_et)).setText("13800138000");
		activity.findViewById(R.id.btn_register).performClick();
		// The reset screen is reached only after the code request succeeds, and the phone number
		// travels to it as the mPhoneNum extra.
		Intent next = StartJobs.waitForNextActivity(activity);
		assertEquals(FindPwdResetActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("13800138000", next.getStringExtra("mPhoneNum"));

		// 手机号加密发出：服务器也按会话的 token 记下验证码
		String code = server.lastSmsCode(AppConfig.getToken(activity));
		// Built from the captured intent so it receives the same extras the app passed.
		final FindPwdResetActivity reset = Robolectric.buildActivity(FindPwdResetActivity.class, next).setup().get();
		((EditText) reset.findViewById(R.id.validate_et)).setText(code);
		((EditText) reset.findViewById(R.id.new_pwd_et)).setText("654321");
		((EditText) reset.findViewById(R.id.commit_new_pwd_et)).setText("654321");
		reset.findViewById(R.id.submit_btn).performClick();
		StartJobs.waitUntil("find-password screens closed", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Both must finish: the reset screen and the phone-entry screen behind it.
				return activity.isFinishing() && reset.isFinishing();
			}
		});
		assertEquals("修改成功，请重新登录.", ShadowToast.getTextOfLatestToast());
		// The login screen stays alive, so the user lands back on it to sign in with the new
		// password.
		assertFalse(login.isFinishing());
	}

	@Test
	public void registerBySmsCodeLogsTheNewUserIn() throws Exception {
		final TravelServer server = StartJobs.server();
		RegisterParam param = new RegisterParam();
		param.uTel = "13900000001";
		param.telTmp = "13900000001";
		RegisterPwdActivity activity = Robolectric.buildActivity(RegisterPwdActivity.class,
				new Intent().putExtra("mRegisterParam", param)).setup().get();
		activity.findViewById(R.id.reget_btn).performClick();
		// Polls the server by phone number until it has issued a code, which proves the request
		// went out.
		StartJobs.waitUntil("sms code", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.lastSmsCode("13900000001") != null;
			}
		});
		// 用户收到短信再输入：先让应用处理完取验证码的回复（它的回调会取消进行中的请求）
		final long typed = System.currentTimeMillis() + 1000;
		StartJobs.waitUntil("reply handled", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return System.currentTimeMillis() > typed;
			}
		});
		// 验证码须 4 到 6 位
		((EditText) activity.findViewById(R.id.pwd_et)).setText("123");
		// Three digits fails the 4-to-6 length rule, so the prompt toast appears instead of a
		// request.
		activity.findViewById(R.id.btn_next).performClick();
		assertEquals(activity.getString(R.string.input_sms_code), ShadowToast.getTextOfLatestToast());

		((EditText) activity.findViewById(R.id.pwd_et)).setText(server.lastSmsCode("13900000001"));
		activity.findViewById(R.id.btn_next).performClick();
		final RegisterPwdActivity screen = activity;
		// Registration ends with the new user logged in; the login flag is the signal, and the
		// stored phone must then be the registered number.
		StartJobs.waitUntil("registered", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppConfig.isUserLogin(screen);
			}
		});
		assertEquals("13900000001", AppConfig.getUserPhoneNum(activity));
	}

	@Test
	public void sharedLinkLoginRefusesAWrongCodeAndSignsInWithTheSentOne() throws Exception {
		final TravelServer server = StartJobs.server();
		// The screen receives the shared user's name, phone and password as extras.
		final ShareLoginSmscheckActivity activity = Robolectric.buildActivity(ShareLoginSmscheckActivity.class,
				new Intent().putExtra("uName", "13900000002").putExtra("uTel", "13900000002")
						.putExtra("password", "123456")).setup().get();
		((EditText) activity.findViewById(R.id.sharelogin_sms_check)).setText("4321");
		activity.findViewById(R.id.btn_shareSmsfinish).performClick();
		// Ends once the activity has recorded 4321 as its last submitted code, after which the
		// server's refusal toast is checked.
		StartJobs.waitUntil("verify reply", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "4321".equals(activity.lastCode);
			}
		});
		// 没有发过这个验证码：服务器的提示显示出来，页面不关闭；同一个码不再重发
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// The toast switches from the server's message to the local prompt, which is how the test
		// sees that no second check was made.
		activity.findViewById(R.id.btn_shareSmsfinish).performClick();
		assertEquals(activity.getString(R.string.input_sms_code), ShadowToast.getTextOfLatestToast());

		// 倒计时完了重新获取（SharedUserSetPwd 发码），填收到的码：验证通过，会话以分享的用户登录
		activity.findViewById(R.id.sharelogin_reget_btn).performClick();
		// The success toast marks that a new code was issued for this session.
		StartJobs.waitUntil("code sent", () -> "请求验证码成功,请注意查看!".equals(ShadowToast.getTextOfLatestToast()));
		// In this flow the server keeps the code under the session token, so the lookup uses the
		// token rather than the phone.
		String token = AppConfig.getToken(activity);
		((EditText) activity.findViewById(R.id.sharelogin_sms_check)).setText(server.lastSmsCode(token));
		activity.findViewById(R.id.btn_shareSmsfinish).performClick();
		// The screen finishing is the sign that the code was accepted.
		StartJobs.waitUntil("verified", activity::isFinishing);
		assertTrue(AppConfig.isAgentLogin(activity));
		JSONObject ask = new JSONObject().fluentPut("t", token);
		// Asks the server directly which phone this session now belongs to; it must be the shared
		// user's number, proving the session switched.
		assertEquals("13900000002", server.getState().handle("GetPhone", ask).getJSONObject("d").getString("Phone"));
	}

	@Test
	public void findPasswordNeedsElevenDigitPhone() {
		FindPwdActivity activity = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
		EditText phone = (EditText) activity.findViewById(R.id.phone_et);
		phone.setText("1380013800");
		// Ten digits leaves the button disabled.
		assertFalse(activity.findViewById(R.id.btn_register).isEnabled());
		phone.setText("23800138000");
		// Eleven digits with a leading 2 gets past the disabled button but is refused on click
		// with the phone-number error.
		activity.findViewById(R.id.btn_register).performClick();
		assertEquals(activity.getString(R.string.phone_number_error), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Builds a fresh UpdatePwdActivity, fills the old, new and repeated password, submits, and
	 * returns the screen so callers can check its toast or finishing state.
	 */
	private UpdatePwdActivity updatePassword(String oldPwd, String newPwd, String repeat) {
		UpdatePwdActivity activity = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.modify_edit_oldpwd)).setText(oldPwd);
		((EditText) activity.findViewById(R.id.modify_edit_newpwd)).setText(newPwd);
		((EditText) activity.findViewById(R.id.modify_edit_repeatepwd)).setText(repeat);
		activity.findViewById(R.id.btn_submit).performClick();
		return activity;
	}

	@Test
	public void changePasswordAfterLogin() throws Exception {
		StartJobs.server();
		// Logs in first so the change request carries a user session.
		StartJobs.logIn();
		final UpdatePwdActivity activity = updatePassword("123456", "654321", "654321");
		StartJobs.waitUntil("password changed", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return activity.isFinishing();
			}
		});
		assertEquals(activity.getString(R.string.update_pwd_succss), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void changePasswordChecksTheNewPassword() {
		// 新密码须 6 到 20 位，两次输入须一致；不合格时不发请求、不关闭
		UpdatePwdActivity activity = updatePassword("123456", "12345", "12345");
		assertEquals(activity.getString(R.string.phone_password_error), ShadowToast.getTextOfLatestToast());
		// A valid length with a mismatched repeat gives the mismatch error, and the screen stays
		// open.
		activity = updatePassword("123456", "654321", "654322");
		assertEquals(activity.getString(R.string.phone_password_equel_error), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// 三项都填了提交按钮才可按
		activity = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
		// With all fields empty the submit button starts disabled.
		assertFalse(activity.findViewById(R.id.btn_submit).isEnabled());
		((EditText) activity.findViewById(R.id.modify_edit_oldpwd)).setText("1");
		((EditText) activity.findViewById(R.id.modify_edit_newpwd)).setText("2");
		((EditText) activity.findViewById(R.id.modify_edit_repeatepwd)).setText("3");
		// Any non-empty text in all three enables it, even single characters that would fail the
		// length rule on submit.
		assertTrue(activity.findViewById(R.id.btn_submit).isEnabled());
		// Filling in the fields alone starts no other screen.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}
}
