/*
 * Passes the index of the chosen dialog item to the passenger screen's handler and then dismisses
 * the dialog, so the handler runs while the dialog is still open.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

class PassengerOptionListener implements DialogInterface.OnClickListener {

    final AddUpdatePassengerActivity owner;

    PassengerOptionListener(AddUpdatePassengerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.handlePassengerOption(which);
        dialog.dismiss();
    }
}
