/*
 * Cancel button for the forgot-password prompt raised by UpdateDkPayPwdCallback; it only dismisses
 * the dialog and leaves the activity open.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

class UpdateDkPayPwdCancelListener implements DialogInterface.OnClickListener {

    final UpdateDkPayPwdCallback owner;

    UpdateDkPayPwdCancelListener(UpdateDkPayPwdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
