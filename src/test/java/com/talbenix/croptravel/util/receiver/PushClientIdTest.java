/*
 * Checks when the push client id has to be sent to the server again. The upload callback records
 * an upload only when the server's reply has Result 1. After that, isClientIdUploadNeeded returns
 * false for the same id and the same user, and true when either one changes.
 */
package com.talbenix.croptravel.util.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talbenix.croptravel.util.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push client id is sent to the server again only when the id or the user changed since the last accepted upload. */
@RunWith(RobolectricTestRunner.class)
public class PushClientIdTest {

	@Test
	public void uploadIsNeededUntilTheServerAcceptsItAndAgainForANewIdOrUser() {
		Context context = RuntimeEnvironment.getApplication();
		AppConfig.setUserName(context, "zhangsan");
		assertTrue(PushMsgReceiver.isClientIdUploadNeeded(context, "cid-1"));

		// A reply with Result 0 records nothing, even though the callback was reached.
		new ClientIdUploadCallback(context, "cid-1").onError("{\"Result\":0}");
		assertTrue("a refused upload is tried again", PushMsgReceiver.isClientIdUploadNeeded(context, "cid-1"));

		// Through onError too, a reply with Result 1 counts as accepted.
		new ClientIdUploadCallback(context, "cid-1").onError("{\"Result\":1}");
		assertFalse(PushMsgReceiver.isClientIdUploadNeeded(context, "cid-1"));
		assertTrue(PushMsgReceiver.isClientIdUploadNeeded(context, "cid-2"));

		// A new user needs the upload again for an id that was already accepted.
		AppConfig.setUserName(context, "lisi");
		assertTrue(PushMsgReceiver.isClientIdUploadNeeded(context, "cid-1"));
	}
}
