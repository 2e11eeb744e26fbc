/*
 * Connects the create-order confirm button to the activity's submitOrder, so building and sending
 * the request stays in the activity while this listener holds only the activity reference.
 */
package com.talbenix.croptravel.railway;

import android.content.DialogInterface;

import com.talbenix.croptravel.uas.AnalyticsHelper;

/**
 * 火车创建订单
 * 确认按钮点击事件
 */
class RailwayCreateOrderDialogOkListener implements DialogInterface.OnClickListener {
    final RailwayCreateOrderActivity createOrderActivity;

    RailwayCreateOrderDialogOkListener(RailwayCreateOrderActivity createOrderActivity) {
        this.createOrderActivity = createOrderActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Submits the order first, then reports event 262 for the confirm tap.
        createOrderActivity.submitOrder();
        // The event is reported once submitOrder returns; nothing here checks whether a request
        // was sent.
        AnalyticsHelper.reportEvent(createOrderActivity.context, "262", null);
    }
}
