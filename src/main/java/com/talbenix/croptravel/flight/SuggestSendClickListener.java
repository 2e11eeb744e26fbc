/*
 * Sends the text typed into SuggestActivity's reply box as a user reply in the feedback
 * conversation. Blank or whitespace-only input does nothing. Otherwise the box is cleared, the
 * reply is added, the activity syncs the conversation and the soft keyboard is hidden. Any
 * exception in these steps is printed and swallowed, so the click does not crash the screen.
 */
package com.talbenix.croptravel.flight;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

class SuggestSendClickListener implements View.OnClickListener {

    final SuggestActivity activity;

    SuggestSendClickListener(SuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Gets user input.
            String content = activity.replyContent.getEditableText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                // The text has already been copied into content, so clearing the box here does not
                // lose the reply.
                activity.replyContent.getEditableText().clear();
                // Adds it to conversation.
                activity.conversation.addUserReply(content);
                UserInfo userInfo = activity.feedbackAgent.getUserInfo();
                if (userInfo == null) {
                    userInfo = new UserInfo();
                }
                Map<String, String> contact = userInfo.getContact();
                if (contact == null) {
                    contact = new HashMap<String, String>();
                }
                activity.syncConversation();
                // 隐藏键盘
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(activity.replyContent.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
