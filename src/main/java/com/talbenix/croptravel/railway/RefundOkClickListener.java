/*
 * Click handler for the refund screen that shows a toast through the held activity's context and
 * leaves the activity open.
 */
package com.talbenix.croptravel.railway;

import android.view.View;

import com.talbenix.croptravel.util.ToastUtils;

/**
 * Only shows a fixed "ok!!" toast on RailwayRefundTicketActivity.
 */
class RefundOkClickListener implements View.OnClickListener {
    final RailwayRefundTicketActivity activity;

    RefundOkClickListener(RailwayRefundTicketActivity activity) {
            this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            // The clicked view is ignored, so every view bound to this listener shows the same
            // message.
            ToastUtils.show(activity.context, "ok!!");
    }
}
