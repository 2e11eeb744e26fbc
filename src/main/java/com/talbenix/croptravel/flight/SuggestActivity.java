/*
 * Online feedback screen built on the Umeng feedback library. It loads the default conversation,
 * shows its replies in a list, and sends new text through SuggestSendClickListener. The
 * conversation is synced on create and again on every resume. The static isVisible flag is true
 * only between onResume and onPause.
 */
package com.talbenix.croptravel.flight;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.talbenix.croptravel.R;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;

/**
 * 在线反馈
 * 
 * 
 */
public class SuggestActivity extends BaseActivity {
	EditText replyContent;
	FeedbackAgent feedbackAgent;
	Conversation conversation;

	SuggestAdapter replyAdapter;
	private ListView replyList;
	public static boolean isVisible = false;

	private void initFeedback() {
		try {
			feedbackAgent = new com.umeng.fb.FeedbackAgent(this);
			conversation = feedbackAgent.getDefaultConversation();
			replyList = (ListView) findViewById(R.id.umeng_fb_reply_list);
			replyAdapter = new SuggestAdapter(this, this);
			replyList.setAdapter(replyAdapter);
			syncConversation();
			// Rows stack from the bottom only if the adapter already holds more than four entries
			// at this point.
			if (replyAdapter.getCount() > 4)
				replyList.setStackFromBottom(true);
			replyContent = (EditText) findViewById(R.id.umeng_fb_reply_content);
			replyContent.requestFocus();

			findViewById(R.id.umeng_fb_send).setOnClickListener(new SuggestSendClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	void syncConversation() {
		// Fetches the default conversation again before each sync, replacing the stored reference.
		conversation = feedbackAgent.getDefaultConversation();
		SuggestSyncListener feedbackSyncCallback = new SuggestSyncListener(this);
		conversation.sync(feedbackSyncCallback);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggest);
		Bundle bundle = getIntent().getExtras();
		// Type 1 hides the back button; missing extras leave it visible.
		if (bundle != null && bundle.getInt("type") == 1)
			titleBar.setLeftBtnUnVisible();
		setTitleRes(R.string.feedback);
		initFeedback();
	}

	@Override
	protected void onPause() {
		super.onPause();
		isVisible = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		isVisible = true;
		try {
			NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// Cancels the notification with id 0 whenever the screen comes to the front, before
			// syncing.
			nm.cancel(0);
			syncConversation();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
