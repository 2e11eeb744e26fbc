/*
 * Click listener that finishes the RailwaySeatTypeActivity it holds, so any view it is attached to
 * closes that screen.
 */
package com.talbenix.croptravel.railway;

import android.view.View;

class SeatTypeCloseListener implements View.OnClickListener {
    final RailwaySeatTypeActivity activity;

    SeatTypeCloseListener(RailwaySeatTypeActivity activity) {
            this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            activity.finish();
    }
}
