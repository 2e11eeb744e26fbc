/*
 * Reacts to a feedback conversation sync started by MainSyncHandler, using that handler's activity
 * as its context. When developer replies arrive, it posts a system notification whose tap opens
 * SuggestActivity; replies sent by the user are ignored.
 */
package com.talbenix.croptravel.flight;

import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import com.talbenix.croptravel.util.NotificationHelper;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.util.List;
import java.util.UUID;

class FeedbackSyncListener implements Conversation.SyncListener {
    final MainSyncHandler handler_;

    FeedbackSyncListener(MainSyncHandler handler) {
        this.handler_ = handler;
    }

    @Override
    public void onReceiveDevReply(List<DevReply> replies) {
        Log.e("", "onReceiveDevReply start");
        // Notifies only when replies arrived and SuggestActivity is not in the foreground; the
        // last reply in the list is shown.
        if (replies != null && replies.size() > 0 && !SuggestActivity.isVisible) {
            String content = "您的意见反馈得到回复了:" + replies.get(replies.size() - 1).getContent();
            Intent notifyIntent = new Intent(this.handler_.activity_, SuggestActivity.class);
            // The request code is the hash of a random UUID, so each notification's PendingIntent
            // almost never matches an earlier one and FLAG_UPDATE_CURRENT rarely replaces an older
            // tap target.
            PendingIntent notifyPintent = PendingIntent.getActivity(this.handler_.activity_.getApplicationContext(), UUID.randomUUID().hashCode(), notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationHelper.showNotification(this.handler_.activity_.context, "示例应用", content, notifyPintent);
        }
        Log.e("", "onReceiveDevReply end");
    }

    @Override
    public void onSendUserReply(List<Reply> replies) {
    }
}
