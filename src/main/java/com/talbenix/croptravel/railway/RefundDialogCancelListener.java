/*
 * View click handler for the refund dialog that cancels it; cancel, unlike dismiss, also fires any
 * cancel listener set on the dialog.
 */
package com.talbenix.croptravel.railway;

import android.app.AlertDialog;
import android.view.View;

class RefundDialogCancelListener implements View.OnClickListener {

    private final AlertDialog dialog;
    final RailwayRefundTicketActivity activity;

    RefundDialogCancelListener(RailwayRefundTicketActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
