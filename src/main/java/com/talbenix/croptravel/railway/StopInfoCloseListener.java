/*
 * Click listener that finishes the RailwayStopInfoActivity it holds, so any view it is attached to
 * closes that screen.
 */
package com.talbenix.croptravel.railway;

import android.view.View;

class StopInfoCloseListener implements View.OnClickListener {
    final RailwayStopInfoActivity activity;

    StopInfoCloseListener(RailwayStopInfoActivity activity) {
            this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            activity.finish();
    }
}
