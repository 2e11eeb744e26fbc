/*
 * Handles the cancel button of the create-order confirm dialog by closing it, leaving the order
 * page and its passenger and contact data untouched so the user can edit and confirm again.
 */
package com.talbenix.croptravel.railway;

import android.content.DialogInterface;

/**
 * 取消按钮点击事件
 */
class RailwayCreateOrderDialogDismissListener implements DialogInterface.OnClickListener {
    final RailwayCreateOrderActivity createOrderActivity;

    RailwayCreateOrderDialogDismissListener(RailwayCreateOrderActivity createOrderActivity) {
        this.createOrderActivity = createOrderActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Cancel only closes the dialog; no order is submitted.
        dialogInterface.dismiss();
    }
}
