/*
 * Moves MainActivity's ad pager to the page index carried in the message's what field, so sending
 * message 2 shows page 2.
 */
package com.talbenix.croptravel.flight;

import android.os.Handler;
import android.os.Message;

class MainTabHandler extends Handler {
    final MainActivity activity_;

    MainTabHandler(MainActivity activity) {
        this.activity_ = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        this.activity_.adPager.setCurrentItem(msg.what);
        super.handleMessage(msg);
    }
}
