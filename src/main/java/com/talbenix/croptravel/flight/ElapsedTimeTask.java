/*
 * Timer task that increments the activity's pollCount on each run and posts message 1, letting the
 * handler tell these ticks apart from CountdownTask's message 0.
 */
package com.talbenix.croptravel.flight;

import java.util.TimerTask;

class ElapsedTimeTask extends TimerTask {
    final YiLianHandleActivity activity;

    ElapsedTimeTask(YiLianHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pollCount++;
        activity.handler.sendEmptyMessage(1);
    }
}
