/*
 * Certificate-type choice for NewAddUpdatePassengerActivity, where the dialog position maps to
 * idType as position plus one; for example, position 0 gives 1. Any type other than 1 zeroes the
 * insurance count, sets the tip to no discount and drops the passenger's insurance before
 * onCertificateTypeChanged runs and the dialog closes.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

class PassengerTypeClickListener implements DialogInterface.OnClickListener {
    final NewAddUpdatePassengerActivity activity;

    PassengerTypeClickListener(NewAddUpdatePassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.idType = which + 1;
        // 购买保险
        if (activity.idType != 1) {
            activity.views.insuranceNumText.setText("0份");
            activity.insuranceTipView.setText("无优惠");
            activity.passenger.Insurance = null;
        }
        activity.onCertificateTypeChanged();
        dialog.dismiss();
    }
}
