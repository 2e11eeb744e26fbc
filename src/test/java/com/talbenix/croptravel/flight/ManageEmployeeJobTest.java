package com.talbenix.croptravel.flight;

import static org.junit.Assert.assertTrue;

import com.talbenix.croptravel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
		StartJobs.waitUntil("employee list", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				EmployeeListFragment list = (EmployeeListFragment) activity.getSupportFragmentManager()
						.findFragmentById(R.id.ecmployee_list_lay);
				return list != null && !list.employees.isEmpty();
			}
		});
		EmployeeListFragment list = (EmployeeListFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.ecmployee_list_lay);
		assertTrue(list.adapter.getCount() > 0);
	}
}
