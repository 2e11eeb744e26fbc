/*
 * Stand-in for the Getui push SDK's PushManager (a plain stand-in written from the app's call
 * sites, not the maker's code). There is no push service here: initialize only logs, and
 * sendFeedbackMessage logs the receipt and answers false, as it is sent nowhere. Push messages
 * reach the app's PushMsgReceiver only as broadcasts that a run or test sends itself.
 */
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {

	private static final String TAG = "PushManager";

	private static final PushManager INSTANCE = new PushManager();

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context) {
		Log.i(TAG, "initialize: no push service on this device");
	}

	public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
		Log.i(TAG, "feedback task=" + taskId + " message=" + messageId + " action=" + actionId + ": not sent");
		return false;
	}
}
