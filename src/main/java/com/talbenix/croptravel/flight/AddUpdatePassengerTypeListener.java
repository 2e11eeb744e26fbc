/*
 * Handles a choice in the passenger-type list dialog. It stores the chosen type on the activity
 * and clears insurance for any type but the first, then recomputes the price and closes the
 * dialog.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

/**
 * 选择类型后重置保险并刷新价格
 * 
 */
class AddUpdatePassengerTypeListener implements DialogInterface.OnClickListener {
    final AddUpdatePassengerActivity activity;

    AddUpdatePassengerTypeListener(AddUpdatePassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the zero-based list position, so idType is one-based: the first item gives 1
        // and the second gives 2.
        activity.idType = which + 1;
        if (activity.idType != 1) {
            activity.views.insuranceNumText.setText("0份");
            activity.insuranceTipView.setText("无优惠");
            activity.currentPassenger.Insurance = null;
        }
        activity.updatePrice();
        dialog.dismiss();
    }
}
