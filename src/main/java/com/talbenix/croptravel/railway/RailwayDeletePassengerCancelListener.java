/*
 * Handles the cancel button of the delete-passenger dialog by dismissing it. Passengers, rows and
 * price are left unchanged.
 */
package com.talbenix.croptravel.railway;

import android.content.DialogInterface;

/**
 * 创建订单删除乘客取消
 */
class RailwayDeletePassengerCancelListener implements DialogInterface.OnClickListener {
    final RailwayDeletePassengerClickListener deleteListener;

    RailwayDeletePassengerCancelListener(RailwayDeletePassengerClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
