/*
 * Dialog button handler that only dismisses the dialog it is attached to, whichever button was
 * pressed; it changes no activity state.
 */
package com.talbenix.croptravel.railway;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final RailwayOrderPayConfirmActivity activity;

    DialogDismissListener(RailwayOrderPayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
