/*
 * Stand-in for the Umeng feedback SDK's FeedbackAgent (a plain stand-in written from the app's call
 * sites, not the maker's code). The feedback is kept on the device, in memory: every agent of the
 * process hands out the same default conversation and the same user info.
 */
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

public class FeedbackAgent {

	private static final Conversation DEFAULT_CONVERSATION = new Conversation();

	private static final UserInfo USER_INFO = new UserInfo();

	public FeedbackAgent(Context context) {
	}

	public Conversation getDefaultConversation() {
		return DEFAULT_CONVERSATION;
	}

	public UserInfo getUserInfo() {
		return USER_INFO;
	}
}
