/*
 * Click listener that starts the sign submission by calling submitSign on the owning activity,
 * whatever view triggered it.
 */
package com.talbenix.croptravel.flight;

import android.view.View;

class AlipySignClickListener implements View.OnClickListener {
    final AlipySignActivity activity;

    AlipySignClickListener(AlipySignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        activity.submitSign();
    }
}
