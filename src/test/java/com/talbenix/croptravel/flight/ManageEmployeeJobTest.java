/*
 * Tests the employee management screen for a logged-in admin: the employee list fragment fills
 * from the stub server, and the add employee button opens an invite dialog whose SMS option puts
 * the invite link into the SMS body. Both tests reset the server and log in first, then wait in
 * waitForEmployeeList until the list has loaded before they touch the screen.
 */
package com.talbenix.croptravel.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;

import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.view.ShareToAddEmployeeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * 团旅管理员：登录后打开员工管理，列出公司的员工。
 */
@RunWith(RobolectricTestRunner.class)
public class ManageEmployeeJobTest {

	@Test
	public void adminSeesTheCompanysEmployees() throws Exception {
		StartJobs.server();
		StartJobs.logIn();
		final ManageEmployeeActivity activity = Robolectric.buildActivity(ManageEmployeeActivity.class).setup().get();
		waitForEmployeeList(activity);
		EmployeeListFragment list = (EmployeeListFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.ecmployee_list_lay);
		assertTrue(list.adapter.getCount() > 0);
	}

	@Test
	public void addEmployeeSharesTheInviteLinkBySms() throws Exception {
		StartJobs.server();
		StartJobs.logIn();
		// lastMessage is a static field and is cleared first, so the later check sees only the
		// link made in this test and not one left by an earlier test.
		Na517CropTravelApp.lastMessage = "";
		final ManageEmployeeActivity activity = Robolectric.buildActivity(ManageEmployeeActivity.class).setup().get();
		// 用户要等列表的等待框关掉才能点：列表的回调会取消仍未交回的请求
		waitForEmployeeList(activity);
		Button add = (Button) activity.findViewById(R.id.view_login_btn);
		assertEquals(View.VISIBLE, add.getVisibility());
		assertEquals("新增员工", add.getText().toString());
		add.performClick();
		// Waits, idling the main looper, until the latest dialog is the invite dialog; the share
		// rows are then found through that dialog's findViewById.
		StartJobs.waitUntil("invite dialog", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowDialog.getLatestDialog() instanceof ShareToAddEmployeeDialog;
			}
		});
		ShadowDialog.getLatestDialog().findViewById(R.id.share_to_sms_lay).performClick();
		String sms = shadowOf(activity).getNextStartedActivity().getStringExtra("sms_body");
		// The SMS body must end with the link held in lastMessage, and that link must point at the
		// local stub server, so an empty or unrelated link fails.
		assertTrue(sms, sms.endsWith(Na517CropTravelApp.lastMessage) && Na517CropTravelApp.lastMessage.startsWith("http://127.0.0.1"));
	}

	/**
	 * The list counts as loaded only when the fragment exists and its employees are not empty; a
	 * fragment that is still null before its transaction commits counts as not ready instead of
	 * throwing.
	 */
	private static void waitForEmployeeList(final ManageEmployeeActivity activity) throws Exception {
		StartJobs.waitUntil("employee list", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				EmployeeListFragment list = (EmployeeListFragment) activity.getSupportFragmentManager()
						.findFragmentById(R.id.ecmployee_list_lay);
				return list != null && !list.employees.isEmpty();
			}
		});
	}
}
