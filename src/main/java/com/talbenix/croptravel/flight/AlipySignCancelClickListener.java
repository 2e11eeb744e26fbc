/*
 * Click listener that forwards any click on its view to the sign activity's openFindPwdPage,
 * whichever view was clicked.
 */
package com.talbenix.croptravel.flight;

import android.view.View;

class AlipySignCancelClickListener implements View.OnClickListener {
    final AlipySignActivity activity;

    AlipySignCancelClickListener(AlipySignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        activity.openFindPwdPage();
    }
}
