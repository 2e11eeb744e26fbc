/*
 * Timer task that decrements the activity's countdownSeconds on each run and posts message 0 to
 * its handler, so the handler's thread reacts to every tick.
 */
package com.talbenix.croptravel.flight;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final YiLianHandleActivity activity;

    CountdownTask(YiLianHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownSeconds--;
        activity.handler.sendEmptyMessage(0);
    }
}
