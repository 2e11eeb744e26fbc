/*
 * Positive button of the logout confirmation dialog; it calls the owner's logout, which checks the
 * network before sending any request.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

class LogoutConfirmListener implements DialogInterface.OnClickListener {

    final UserCenterClickListener owner;

    LogoutConfirmListener(UserCenterClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.logout();
    }
}
