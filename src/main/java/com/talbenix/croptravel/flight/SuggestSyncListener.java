/*
 * Receives sync events for the SuggestActivity feedback conversation; once the user's replies are
 * sent it refreshes the reply list, and developer replies trigger nothing here.
 */
package com.talbenix.croptravel.flight;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.util.List;

class SuggestSyncListener implements Conversation.SyncListener {

    final SuggestActivity activity;

    SuggestSyncListener(SuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveDevReply(List<DevReply> msgList) {
        // 可以在这个回调接口中更新UI
    }

    @Override
    public void onSendUserReply(List<Reply> msgList) {
        activity.replyAdapter.notifyDataSetChanged();
    }

}
