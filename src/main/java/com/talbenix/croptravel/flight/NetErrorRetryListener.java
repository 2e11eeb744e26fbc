/*
 * Retry button of the no-network dialog; it calls logout again, which shows this dialog again if
 * the device is still offline.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

class NetErrorRetryListener implements DialogInterface.OnClickListener {

    final UserCenterClickListener owner;

    NetErrorRetryListener(UserCenterClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.logout();
    }
}
