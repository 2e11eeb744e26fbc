/*
 * Toggles MainActivity's isContinue flag from touches, so the banner's auto-scroll pauses during a
 * gesture.
 */
package com.talbenix.croptravel.flight;

import android.view.MotionEvent;
import android.view.View;

class MainTouchListener implements View.OnTouchListener {
    final MainActivity activity_;

    MainTouchListener(MainActivity activity) {
        this.activity_ = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Pause auto scrolling while the finger is down or moving
        switch (event.getAction()) {
            // 0, 2 and 1 are MotionEvent ACTION_DOWN, ACTION_MOVE and ACTION_UP; any other action
            // resumes scrolling.
            case 0:
            case 2:
                this.activity_.isContinue = false;
                break;
            case 1:
                this.activity_.isContinue = true;
                break;
            default:
                this.activity_.isContinue = true;
                break;
        }
        // Returning false leaves the event to the view's own handling.
        return false;
    }
}
