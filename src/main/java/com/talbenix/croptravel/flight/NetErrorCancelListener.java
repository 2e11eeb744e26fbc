/*
 * Cancel button of the no-network dialog that logout shows; it closes the dialog and does not
 * retry.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

class NetErrorCancelListener implements DialogInterface.OnClickListener {

    final UserCenterClickListener owner;

    NetErrorCancelListener(UserCenterClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
