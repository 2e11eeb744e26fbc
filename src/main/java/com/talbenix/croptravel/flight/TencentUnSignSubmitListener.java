/*
 * Click listener that hands the tap straight to TencentUnSignActivity.querySignStatus; it passes
 * no arguments and does nothing else.
 */
package com.talbenix.croptravel.flight;

import android.view.View;

class TencentUnSignSubmitListener implements View.OnClickListener {

    final TencentUnSignActivity activity;

    TencentUnSignSubmitListener(TencentUnSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.querySignStatus();
    }

}
