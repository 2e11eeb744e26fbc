/*
 * Click listener that only finishes TencentUnSignActivity, closing the screen without sending a
 * request or asking for confirmation.
 */
package com.talbenix.croptravel.flight;

import android.view.View;

class TencentUnSignCloseListener implements View.OnClickListener {

    final TencentUnSignActivity activity;

    TencentUnSignCloseListener(TencentUnSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
