/*
 * On any message, whatever its content, starts a sync of the agent's default conversation and
 * reports back through a FeedbackSyncListener given this handler.
 */
package com.talbenix.croptravel.flight;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class MainSyncHandler extends Handler {
    final MainActivity activity_;

    MainSyncHandler(MainActivity activity) {
        this.activity_ = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Log.e("", "start agent.sync");
        this.activity_.agent.getDefaultConversation().sync(new FeedbackSyncListener(this));
    }
}
