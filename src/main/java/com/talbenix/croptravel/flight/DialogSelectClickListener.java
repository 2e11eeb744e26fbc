/*
 * Passes the index chosen in a selection dialog straight to setPassengerType on
 * NewAddUpdatePassengerActivity and then closes the dialog, so any mapping from index to type
 * lives in that method.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

class DialogSelectClickListener implements DialogInterface.OnClickListener {
    final NewAddUpdatePassengerActivity activity;

    DialogSelectClickListener(NewAddUpdatePassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.setPassengerType(which);
        dialog.dismiss();
    }
}
