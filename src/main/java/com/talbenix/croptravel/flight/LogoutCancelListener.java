/*
 * Negative button of the logout confirmation dialog; it only cancels the dialog and leaves the
 * user logged in.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener {

    final UserCenterClickListener owner;

    LogoutCancelListener(UserCenterClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
