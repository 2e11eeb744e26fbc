/*
 * Checks how AppConfig.initConfig picks a server section from config.txt. The urlFor helper sets
 * the version name on the shadow package manager and clears the process-wide config. It then calls
 * initConfig and reads urlPath from the section that was chosen. The last digit picks the section:
 * 0 gives the inner develop section, 1 the inner test section, 2 the outer test section, and
 * anything else the published one.
 */
package com.talbenix.croptravel.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.talbenix.croptravel.Na517CropTravelApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/** The server section of config.txt is chosen by the last digit of the version name. */
@RunWith(RobolectricTestRunner.class)
public class ConfigSectionTest {

	/**
	 * Both the version name and the cleared static config must be set before initConfig, so the
	 * urlPath read afterwards comes only from this call.
	 */
	private String urlFor(String versionName) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = versionName;
		Na517CropTravelApp.config = null;
		AppConfig.initConfig(app);
		return Na517CropTravelApp.config.urlPath;
	}

	@After
	public void forgetTheConfig() {
		// the config is process-wide: the next test reads its own
		Na517CropTravelApp.config = null;
	}

	@Test
	public void lastDigitPicksTheSectionAndAnythingElseIsThePublishedOne() throws Exception {
		// The file goes into the app's private files under the name config.txt, and each of its
		// four sections has its own urlPath so a result shows which section was read.
		FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("config.txt", 0);
		out.write(("{\"innerDevelop\":{\"urlPath\":\"dev\"},\"innerTest\":{\"urlPath\":\"test\"},"
				+ "\"outTest\":{\"urlPath\":\"outtest\"},\"outPublish\":{\"urlPath\":\"publish\"}}").getBytes("UTF-8"));
		out.close();
		assertEquals("dev", urlFor("2.1.0.0"));
		assertEquals("test", urlFor("2.1.0.1"));
		assertEquals("outtest", urlFor("2.1.0.2"));
		assertEquals("publish", urlFor("2.1.0.3"));
		// A last digit of 7 has no section of its own and gets the published one.
		assertEquals("publish", urlFor("2.1.0.7"));
		// A name with only three parts still ends in 3 and gets the published section.
		assertEquals("publish", urlFor("2.1.3"));
	}
}
