/*
 * Forwards clicks on the view it is registered to to RemoveBoundTipActivity.next(); the activity's
 * shared extras bundle is only read here, never changed.
 */
package com.talbenix.croptravel.flight;

import android.view.View;

class RemoveBoundTipNextListener implements View.OnClickListener {
    final RemoveBoundTipActivity activity;

    RemoveBoundTipNextListener(RemoveBoundTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (1 != activity.extras.getInt("callbackNum")) {
            activity.extras.getInt("callbackNum");
        }
        // Every click reaches next(), whatever callbackNum holds.
        activity.next();
    }
}
