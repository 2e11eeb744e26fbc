/*
 * Exercises the user center against the in-process stub server that StartJobs prepares: logging
 * out through a confirm dialog, the update check with and without a newer published version,
 * resuming a half-finished download under a forced update, the message notify-type settings and
 * the settings menu links. Each test builds its activities itself with Robolectric and takes the
 * next screen's Intent from the shadow of the current one. Server replies reach the callbacks only
 * while the main looper runs, so every step after a network click goes through StartJobs.waitUntil
 * or waitForNextActivity.
 */
package com.talbenix.croptravel.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.download.DownloadRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/**
 * 个人中心：退出登录、检测更新（没有新版本；服务器发布了新版本时下载它并去安装）、消息设置。个人中心是首页的一个标签，这里直接打开它（带标签传的 type）。
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterJobsTest {

	/**
	 * Builds the activity with a type extra of 1, as the home screen's tab passes it; setup() runs
	 * create, start and resume, so the views exist before any click.
	 */
	private UserCenterActivity openUserCenter() {
		Intent tab = new Intent().putExtra("type", 1);
		return Robolectric.buildActivity(UserCenterActivity.class, tab).setup().get();
	}

	@Test
	public void logoutReturnsToLogin() throws Exception {
		// The server reset must come before logIn, so the login lands on the fresh server state
		// and not on one an earlier test left.
		StartJobs.server();
		StartJobs.logIn();
		UserCenterActivity activity = openUserCenter();
		// The logout row only opens a confirm dialog; nothing is sent until the dialog's positive
		// button is clicked.
		activity.findViewById(R.id.activity_usercente_out).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Logout finishes in a reply callback, so the test waits for the started Intent instead of
		// reading it straight after the click.
		Intent next = StartJobs.waitForNextActivity(activity);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// The saved login flag must be cleared as well as the screen changed; a later test that
		// skips logIn relies on starting logged out.
		assertFalse(AppConfig.isUserLogin(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void checkUpdateFindsTheLatestVersion() throws Exception {
		// 替身服务器的版本记录与本应用的 versionCode 相同，所以没有新版本可装
		StartJobs.server();
		// No logIn here: the update check is expected to work for a logged-out user.
		UserCenterActivity activity = openUserCenter();
		// Kept final so the anonymous Callable below can read it on each poll.
		final TextView checking = (TextView) activity.findViewById(R.id.checking_text);
		activity.findViewById(R.id.activity_usercente_checkupdate_lay).performClick();
		// Polls until the label stops showing the in-progress text; the assertion after it then
		// checks which result text replaced it.
		StartJobs.waitUntil("version check", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !"正在检测中".equals(checking.getText().toString());
			}
		});
		assertEquals("已经是最新版本", checking.getText().toString());
		// No started activity means the update screen was never opened for an equal version code.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void checkUpdateDownloadsAPublishedVersionAndOffersToInstallIt() throws Exception {
		// Publishes version code 2, which the next assertion shows is newer than the app's own;
		// the last argument false makes it a normal update, compare the forced one in the next
		// test.
		StartJobs.server().publishVersion(2, "1.0.1.3", "修复若干问题", false);
		// 升级包存到存储卡上：设备有卡
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		UserCenterActivity center = openUserCenter();
		center.findViewById(R.id.activity_usercente_checkupdate_lay).performClick();
		// The check's reply starts CheckAppVersionActivity; Robolectric does not launch it, so its
		// Intent is reused below to build it by hand.
		Intent toUpdate = StartJobs.waitForNextActivity(center);
		assertEquals(CheckAppVersionActivity.class.getName(), toUpdate.getComponent().getClassName());

		CheckAppVersionActivity update = Robolectric.buildActivity(CheckAppVersionActivity.class, toUpdate).setup().get();
		// The ok button starts the download; the install button turns visible only once the
		// package has been fully written.
		update.findViewById(R.id.dialog_button_ok).performClick();
		View install = update.findViewById(R.id.dialog_button_install);
		StartJobs.waitUntil("package downloaded", () -> install.getVisibility() == View.VISIBLE);
		install.performClick();
		// Install hands the package to the system viewer: ACTION_VIEW with the APK MIME type,
		// checked on the two lines below.
		Intent installing = shadowOf(update).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installing.getAction());
		assertEquals("application/vnd.android.package-archive", installing.getType());
	}

	@Test
	public void aForcedUpdateWithAPartlyDownloadedPackageOffersToGoOnNotToInstall() throws Exception {
		// Same version as the test above, but the last argument true marks it as forced.
		StartJobs.server().publishVersion(2, "1.0.1.3", "修复若干问题", true);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		UserCenterActivity center = openUserCenter();
		center.findViewById(R.id.activity_usercente_checkupdate_lay).performClick();
		Intent toUpdate = StartJobs.waitForNextActivity(center);
		// 上次下载到一半断了：记录 400/1000 字节，文件里有那 400 字节
		DownloadRecord record = new DownloadRecord(toUpdate.getStringExtra("url"), center);
		record.setVersionCode(2);
		// fileSize 1000 against downloaded 400 keeps the record incomplete, which is what must
		// stop the install button from showing.
		record.setFileSize(1000);
		record.setDownloaded(400);
		Files.write(new File(record.filePath).toPath(), new byte[400]);

		// Built only after the record and file exist, so the screen sees the partial download when
		// it sets up.
		CheckAppVersionActivity update = Robolectric.buildActivity(CheckAppVersionActivity.class, toUpdate).setup().get();
		// Gives work the screen started off the main thread time to finish, then idle() runs
		// whatever it posted back to the main looper before the views are checked.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		// With the package incomplete, install stays hidden and the ok button offers to resume
		// instead.
		assertEquals(View.GONE, update.findViewById(R.id.dialog_button_install).getVisibility());
		assertEquals("继续下载", ((TextView) update.findViewById(R.id.dialog_button_ok)).getText().toString());
	}

	@Test
	public void messageSettingsSaveTheNotifyType() {
		// 电话为 1，平台为 2，两项都选为 3，都不选为 0；保存后重新打开时按类型勾回
		MessageSettingActivity activity = Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
		((CheckBox) activity.findViewById(R.id.setting_check_tel)).setChecked(true);
		((CheckBox) activity.findViewById(R.id.setting_check_plat)).setChecked(true);
		// Each submit saves the boxes as they stand at that moment, so the three submits below
		// check three different states.
		activity.findViewById(R.id.setting_btn_submit).performClick();
		// Both boxes checked: 1 for phone plus 2 for platform gives 3.
		assertEquals(3, AppConfig.getNotifyOrderType(activity));
		((CheckBox) activity.findViewById(R.id.setting_check_tel)).setChecked(false);
		activity.findViewById(R.id.setting_btn_submit).performClick();
		// Phone unchecked, platform still checked: the stored type drops to 2.
		assertEquals(2, AppConfig.getNotifyOrderType(activity));
		((CheckBox) activity.findViewById(R.id.setting_check_plat)).setChecked(false);
		activity.findViewById(R.id.setting_btn_submit).performClick();
		assertEquals(0, AppConfig.getNotifyOrderType(activity));

		// Writes type 1 straight to the config and rebuilds the screen, so the boxes must come
		// from the saved value and not from leftover view state.
		AppConfig.setNotifyOrderType(activity, 1);
		activity = Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
		assertTrue(((CheckBox) activity.findViewById(R.id.setting_check_tel)).isChecked());
		assertFalse(((CheckBox) activity.findViewById(R.id.setting_check_plat)).isChecked());
	}

	@Test
	public void settingOpensPasswordAndMessageSettings() {
		// getNextStartedActivity takes each started Intent off the queue, so each assertion sees
		// only the Intent started by the click just before it.
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		activity.findViewById(R.id.setting_layout_updatepwd).performClick();
		assertEquals(UpdatePwdActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.setting_layout_message_setting).performClick();
		assertEquals(MessageSettingActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
