/*
 * Maps the position picked in the certificate-type dialog to an idType code on
 * AddUpdatePassengerActivity, clears insurance for types other than 1, notifies the activity and
 * closes the dialog.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

class AddPassengerTypeClickListener implements DialogInterface.OnClickListener {
    final AddUpdatePassengerActivity activity;

    AddPassengerTypeClickListener(AddUpdatePassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Positions 0 to 4 map to codes 1 to 5, 5 to 7, 6 to 8 and 7 to 6; for example, which=5
        // gives 5+2=7. Any larger position leaves idType unchanged.
        if (which < 5)
        {
            activity.idType = which + 1;
        }

        if (which == 5) {
            activity.idType = which + 2;
        }
        if (which == 6) {
            activity.idType = which + 2;
        }
        if (which == 7) {
            activity.idType = which - 1;
        }
        // 护照=2
        // 港澳通行证=3
        // 台胞证=4
        // 台湾通行证=5
        // 其他=6
        // 回乡证=7
        // 警官证=8
        // 国际海员证=9
        if (activity.idType != 1) {

            // Insurance is kept only for idType 1, so any other type resets the count to zero and
            // drops the passenger's insurance before onCertificateTypeChanged runs.
            activity.views.insuranceNumText.setText("0份");
            activity.insuranceTipView.setText("无优惠");
            activity.currentPassenger.Insurance = null;
        }
        activity.onCertificateTypeChanged();

        dialog.dismiss();
    }
}
